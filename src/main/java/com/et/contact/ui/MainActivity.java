/*
 * Hosts a four-page ViewPager with an area list, a number search, a background grid and a settings
 * list, whose four tab labels and indicator strips applyTheme restyles together. onCreate inflates
 * the pages, builds each page's data list and adapter, and binds listener objects that each
 * receive this activity. The paused flag, true between onPause and onResume, makes the setup
 * methods skip setAdapter while the activity is out of the foreground. A background version check
 * fills latestVersion, which setupSettingsList reads to build the data version row's note.
 */
package com.et.contact.ui;

import android.ad.bt;
import android.ad.bu;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.et.contact.R;
import com.et.contact.ui.adapter.ContactListAdapter;
import com.et.contact.ui.adapter.ShowInfoListAdapter;
import com.et.contact.ui.adapter.TipListAdapter;
import com.et.contact.ui.adapter.ViewPagerAdapter;
import com.et.contact.ui.location.LocationUtils;
import com.et.contact.ui.location.PreferenceHelper;
import com.et.contact.ui.model.ExtendedShowInfo;
import com.et.contact.ui.model.ShowInfo;
import com.et.contact.ui.model.TipInfo;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity
{
	private ViewPagerAdapter pagerAdapter;
	/**
	 * Holds the page views in ViewPager order: area, search, background grid, settings.
	 */
	private List pageViews = new ArrayList();

	/**
	 * Backing lists for the area, background grid and settings adapters.
	 */
	List areaList, iconList, settingsList;

	ContactListAdapter areaAdapter;

	ShowInfoListAdapter settingsAdapter;

	TipListAdapter iconAdapter;

	/**
	 * Replaced by LocationUtils.getDataVersion in setupSettingsList and shown in showUpdateDialog.
	 */
	String dataVersion = "20120502";

	ProgressDialog progressDialog;

	PopupWindow moreMenu;

	boolean menuShowing = false;

	MainHandler handler;

	float touchStartX = 0;

	float touchStartY = 0;

	float touchDownX = 0;

	float touchDownY = 0;

	/**
	 * True from onPause until onResume, and the setup methods skip setAdapter while it is set.
	 */
	boolean paused = false;

	AlertDialog periodDialog;

	ImageView menuButton;

	private TextView tabArea;
	private TextView tabSearch;
	private TextView tabIcon;
	private TextView tabSettings;

	private View indicatorArea;
	private View indicatorSearch;
	private View indicatorIcon;
	private View indicatorSettings;

	private View areaPage;
	private View searchPage;
	private View iconPage;
	private View settingsPage;

	ViewPager viewPager;

	/**
	 * Stays null until a version check sets it. A null or empty value makes setupSettingsList show
	 * a pending note and start another check.
	 */
	String latestVersion = null;

	private ImageView helpBadge;

	private TextView updateHint;

	private RelativeLayout updateBar;

	private TextView versionText;

	private ListView areaListView;

	EditText searchInput;

	private Button searchButton;

	private Button copyButton;

	private Button shareButton;

	TextView resultText;

	private GridView iconGrid;

	private ListView settingsListView;

	boolean updateAvailable = false;

	/**
	 * Each call starts a separate thread. During onCreate two can run: this one, and the one
	 * setupSettingsList starts while latestVersion is still null.
	 */
	private void startUpdateCheck()
	{
		new Thread(new VersionCheckRunnable(this)).start();
	}

	/**
	 * flag is passed through to UpdateResultCallback, and onCreate uses 0.
	 */
	void loadAreaData(int flag)
	{
		android.ad.e.a((Context) this).a(this, new UpdateResultCallback(this, flag));
	}

	/**
	 * Builds a new PopupWindow on each call and wires its four items to the update, share,
	 * feedback and about listeners.
	 */
	final void showMoreMenu(ImageView anchor)
	{
		menuShowing = false;

		View menuView = LayoutInflater.from(this).inflate(R.layout.more_menu, null);
		TextView firstMenuItem = (TextView) menuView.findViewById(R.id.menu_update);
		TextView secondMenuItem = (TextView) menuView.findViewById(R.id.menu_share);
		TextView thirdMenuItem = (TextView) menuView.findViewById(R.id.menu_feedback);
		TextView fourthMenuItem = (TextView) menuView.findViewById(R.id.menu_about);

		moreMenu = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// shift the menu 60dp to the left of the anchor
		int offsetX = -(int) (getResources().getDisplayMetrics().density * 60.0F + 0.5F);
		// For density 1.5 the offset is -(int)(90.5) = -90 pixels, because the +0.5 rounds to the
		// nearest value before the cast.
		moreMenu.showAsDropDown(anchor, offsetX, 0);
		moreMenu.setOutsideTouchable(true);
		moreMenu.setAnimationStyle(R.style.PopupAnimation);
		moreMenu.setTouchable(true);
		moreMenu.setFocusable(true);
		// The outside-touch, animation, touch and focus settings are made after showAsDropDown, so
		// update() is what applies them to the already open popup.
		moreMenu.update();
		moreMenu.getContentView().setOnTouchListener(new PopupTouchListener(this));

		firstMenuItem.setOnClickListener(new UpdateCheckClickListener(this));
		secondMenuItem.setOnClickListener(new ShareClickListener(this));
		thirdMenuItem.setOnClickListener(new FeedbackClickListener(this));
		fourthMenuItem.setOnClickListener(new MenuClickListener(this));
	}

	void showToast(String text)
	{
		Toast.makeText(MainActivity.this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds twelve entries whose image ids run upward from R.drawable.dab_bg, which relies on
	 * those drawables having consecutive resource ids. The entry whose id equals the saved
	 * background is marked selected, e.g. a saved id of dab_bg + 3 selects entry 3.
	 */
	private void setupIconList()
	{
		iconList = new ArrayList();
		int i;
		int currentBgId = PreferenceHelper.getCurrentBgId(this);

		for (i = 0; i < 12; i++)
		{
			TipInfo info = new TipInfo();

			info.setId(i);
			info.setImgId(R.drawable.dab_bg + i);

			if (info.getImgId() == currentBgId)
				info.setSelected(true);
			else
				info.setSelected(false);

			iconList.add(info);
		}

		iconAdapter = new TipListAdapter(this, iconList);
		if (!paused)
			iconGrid.setAdapter(iconAdapter);
	}

	/**
	 * Gives the tab matching id the selected colour on its text and indicator plus 15sp text, and
	 * gives the other three the normal colour and 12sp. An id outside the four tabs keeps the
	 * starting values assigned before the switch.
	 */
	@SuppressWarnings("deprecation")
	final void applyTheme(int id)
	{
		int areaIndicatorColor, searchIndicatorColor, iconIndicatorColor, settingsIndicatorColor;
		int areaColor, searchColor, iconColor, settingsColor;
		int areaTextSize, searchTextSize, iconTextSize, settingsTextSize;

		int selectedColor = R.color.tab_selected;
		int normalColor = R.color.tab_normal;

		areaIndicatorColor = selectedColor;
		areaColor = normalColor;
		searchIndicatorColor = normalColor;
		searchColor = selectedColor;
		iconIndicatorColor = normalColor;
		iconColor = selectedColor;
		settingsIndicatorColor = normalColor;
		settingsColor = selectedColor;
		areaTextSize = 15;
		searchTextSize = iconTextSize = settingsTextSize = 12;

		switch (id)
		{
		case R.id.btn_area:
			areaIndicatorColor = areaColor = selectedColor;
			searchIndicatorColor = searchColor = normalColor;
			iconIndicatorColor = iconColor = normalColor;
			settingsIndicatorColor = settingsColor = normalColor;
			areaTextSize = 15;
			searchTextSize = iconTextSize = settingsTextSize = 12;
			break;

		case R.id.btn_sim:
			areaIndicatorColor = areaColor = normalColor;
			searchIndicatorColor = searchColor = selectedColor;
			iconIndicatorColor = iconColor = normalColor;
			settingsIndicatorColor = settingsColor = normalColor;
			searchTextSize = 15;
			areaTextSize = iconTextSize = settingsTextSize = 12;
			break;

		case R.id.btn_zone:
			areaIndicatorColor = areaColor = normalColor;
			searchIndicatorColor = searchColor = normalColor;
			iconIndicatorColor = iconColor = selectedColor;
			settingsIndicatorColor = settingsColor = normalColor;
			iconTextSize = 15;
			areaTextSize = searchTextSize = settingsTextSize = 12;

			// Opening the background tab records that the tip was seen and hides the badge, and
			// onCreate then keeps the badge hidden on later launches.
			PreferenceHelper.setTipSetClicked(this);
			helpBadge.setVisibility(View.GONE);
			break;

		case R.id.btn_my:
			areaIndicatorColor = areaColor = normalColor;
			searchIndicatorColor = searchColor = normalColor;
			iconIndicatorColor = iconColor = normalColor;
			settingsIndicatorColor = settingsColor = selectedColor;
			settingsTextSize = 15;
			areaTextSize = searchTextSize = iconTextSize = 12;
			break;
		}

		tabArea.setTextColor(getResources().getColor(areaColor));
		indicatorArea.setBackgroundColor(getResources().getColor(areaIndicatorColor));

		tabSearch.setTextColor(getResources().getColor(searchColor));
		indicatorSearch.setBackgroundColor(getResources().getColor(searchIndicatorColor));

		tabIcon.setTextColor(getResources().getColor(iconColor));
		indicatorIcon.setBackgroundColor(getResources().getColor(iconIndicatorColor));

		tabSettings.setTextColor(getResources().getColor(settingsColor));
		indicatorSettings.setBackgroundColor(getResources().getColor(settingsIndicatorColor));

		tabArea.setTextSize(areaTextSize);
		tabSearch.setTextSize(searchTextSize);
		tabIcon.setTextSize(iconTextSize);
		tabSettings.setTextSize(settingsTextSize);
	}

	/**
	 * Builds four rows whose ids 0 to 3 match their list positions. The rows read the getUnknown
	 * and isShowCenter flags, compare the data version against latestVersion, and show the auto
	 * update type.
	 */
	final void setupSettingsList()
	{
		settingsList = new ArrayList();

		ExtendedShowInfo info = new ExtendedShowInfo();
		info.setSortOrder(2);
		info.setCName("\u81ea\u52a8\u83b7\u53d6\u672a\u77e5\u53f7\u7801\u5f52\u5c5e\u5730");
		info.setNote("");
		info.setOpened(PreferenceHelper.getBooleanPref(this, "getUnknown"));
		info.setId(0);

		dataVersion = LocationUtils.getDataVersion();

		ExtendedShowInfo dataVerInfo = new ExtendedShowInfo();
		dataVerInfo.setSortOrder(1);
		dataVerInfo.setCName("\u5f52\u5c5e\u5730\u6570\u636e\u5e93v" + dataVersion);
		String note;
		if (latestVersion != null && !latestVersion.equals(""))
		{
			// Equal version strings pick the first note, and any difference picks the second,
			// which appends latestVersion.
			note = (dataVersion.equals(latestVersion)) ? "\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c"
			        : "\u53ef\u66f4\u65b0\u81f3\u4e8e\uff1av" + latestVersion;
		}
		else
		{
			note = "\u83b7\u53d6\u66f4\u65b0\u4e2d...";
			startUpdateCheck();
		}
		dataVerInfo.setNote(note);
		dataVerInfo.setId(1);

		ExtendedShowInfo floatInfo = new ExtendedShowInfo();
		floatInfo.setSortOrder(2);
		floatInfo.setCName("wifi\u73af\u5883\u81ea\u52a8\u66f4\u65b0");
		floatInfo.setNote("");
		// This is the same key that ChangeShowViewActivity saves its centering flag under.
		floatInfo.setOpened(PreferenceHelper.getBooleanPref(this, "isShowCenter"));
		floatInfo.setId(2);

		ExtendedShowInfo downloadInfo = new ExtendedShowInfo();
		downloadInfo.setSortOrder(1);
		downloadInfo.setCName("\u8f6f\u4ef6\u81ea\u52a8\u66f4\u65b0");

		int type = PreferenceHelper.getAutoUpdateType(this);
		String[] allArray = getResources().getStringArray(R.array.auto_download_type);
		// type must be a valid index into R.array.auto_download_type.
		downloadInfo.setNote(allArray[type]);

		downloadInfo.setId(3);

		settingsList.add(info);
		settingsList.add(dataVerInfo);
		settingsList.add(floatInfo);
		settingsList.add(downloadInfo);

		settingsAdapter = new ShowInfoListAdapter(this, settingsList);
		if (!paused)
			settingsListView.setAdapter(settingsAdapter);
	}

	/**
	 * Hides the keyboard, then looks the input up as a city name or as a number and writes one of
	 * three things to resultText: the formatted result, the no-result message, or an empty string
	 * for too-short input. Empty input only shows a toast.
	 */
	final void searchNumber()
	{
		PreferenceHelper.hideKeyboard(this, searchInput);
		String input = searchInput.getText().toString();

		if (input != null && !input.equals(""))
		{
			String result = "";

			// Short inputs skip the lookup and clear the result. "12" is 2 chars and 2 bytes,
			// while two CJK characters are 2 chars but 6 UTF-8 bytes and pass.
			if (input.length() >= 3 || input.getBytes().length >= 4)
			{
				String code;
				String area;
				String brand;
				int type;

				// multi-byte input is treated as a city name, otherwise as a number
				if (input.getBytes().length > input.length())
				{
					String found = LocationUtils.lookupAreaCode(this, input);
					// The city lookup result is split at its first space into code and area. A
					// result with no space past the first character leaves all fields empty, which
					// leads to the no-result message.
					int indexOf = found.indexOf(" ");

					if (indexOf > 0)
					{
						code = found.substring(0, indexOf);
						area = found.substring(indexOf + 1);
						brand = "\u56fa\u5b9a\u7535\u8bdd";
						type = 1;
					}
					else
					{
						code = "";
						area = "";
						brand = "";
						type = 1;
					}
				}
				else
				{
					area = LocationUtils.queryPhoneLocation(this, input);

					if (area.length() > 0)
					{
						// Expects at least three space-separated fields: code, area and brand.
						String[] parts = area.split(" ");
						code = parts[0];
						area = parts[1];
						brand = parts[2];
						type = 0;
					}
					else
					{
						code = "";
						brand = "";
						type = 0;
					}
				}

				if (area.length() > 0)
				{
					// The type == 0 test runs first, so city results, whose code may be empty,
					// never reach substring. A number result whose code starts with 0 gets the
					// second label.
					String label = type == 0 && !code.substring(0, 1).equals("0") ? "\u53f7\u7801\uff1a" : "\u533a\u53f7\uff1a";
					result = label + code + "\n\n\u5f52\u5c5e\u5730\uff1a" + area + "\n\n\u54c1\u724c\u578b\u53f7\uff1a" + brand;
				}
				else
				{
					result = "\u67e5\u8be2\u65e0\u7ed3\u679c";
				}
			}

			resultText.setText(result);
		}
		else
		{
			showToast("\u8bf7\u8f93\u5165\u53f7\u7801\u3001\u533a\u53f7\u3001\u57ce\u5e02\u540d");
		}
	}

	final void showUpdateDialog()
	{
		// Combines dataVersion and latestVersion into the message, and the positive button hands
		// off to DataUpdateDialogListener.
		String message = "\u5f53\u524d\u7248\u672c\u53f7\uff1av" + dataVersion + "\n\u6700\u65b0\u7248\u672c\u53f7\uff1av"
		        + latestVersion + "\n\u786e\u5b9a\u66f4\u65b0\u5230\u6700\u65b0\u7248\u672c\u5417\uff1f";

		new AlertDialog.Builder(this).setTitle("\u66f4\u65b0\u63d0\u793a").setMessage(message)
		        .setPositiveButton("\u73b0\u5728\u66f4\u65b0", new DataUpdateDialogListener(this))
		        .setNegativeButton("\u53d6\u6d88\u66f4\u65b0", new DialogDismissListener(this)).create().show();
	}

	final void showUpdatePeriodDialog()
	{
		String[] types = getResources().getStringArray(R.array.auto_download_type);
		int checked = PreferenceHelper.getAutoUpdateType(this);

		// The saved auto update type preselects its row, and ChoiceDialogListener gets the same
		// types array. The dialog is kept in periodDialog.
		periodDialog = new AlertDialog.Builder(this).setTitle("\u66f4\u65b0\u5468\u671f")
		        .setSingleChoiceItems(types, checked, new ChoiceDialogListener(this, types)).create();
		periodDialog.show();
	}

	/**
	 * Copies the c string of the returned object into PreferenceHelper.setUpdateUrl only when the
	 * object and string are non-null and the string is non-empty. In any other case, an earlier
	 * saved URL stays as it is.
	 */
	final void saveAdInfo()
	{
		bu adInfo = android.ad.e.a((Context) this).c();

		if (adInfo != null)
		{
			String value = adInfo.c;

			if (value != null && !value.equals(""))
				PreferenceHelper.setUpdateUrl(this, value);
		}
	}

	public final void showAboutDialog(Context context)
	{
		String appName = getResources().getString(R.string.app_name_zh);
		PackageManager packageManager = getPackageManager();
		String version;

		// If the package info lookup throws, the title falls back to v1.0.
		try
		{
			version = "v" + packageManager.getPackageInfo(getPackageName(), 0).versionName;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			version = "v1.0";
		}

		AlertDialog.Builder aboutDialog = new AlertDialog.Builder(context);
		aboutDialog.setIcon(R.drawable.dab_logo);

		LayoutInflater inflater = LayoutInflater.from(this);
		View infoView = inflater.inflate(R.layout.about_dialog, null);

		aboutDialog.setTitle("关于" + appName + version);
		aboutDialog.setView(infoView);
		aboutDialog.setPositiveButton("确定", null);

		aboutDialog.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);

		// Created before any background work below is started.
		handler = new MainHandler(this);

		com.a.a.a.c(this);

		loadAreaData(0);
		startUpdateCheck();

		LayoutInflater inflater = LayoutInflater.from(this);

		menuButton = (ImageView) findViewById(R.id.btn_menu);
		tabArea = (TextView) findViewById(R.id.btn_area);
		tabSearch = (TextView) findViewById(R.id.btn_sim);
		tabIcon = (TextView) findViewById(R.id.btn_zone);
		tabSettings = (TextView) findViewById(R.id.btn_my);

		viewPager = (ViewPager) findViewById(R.id.vp_contains);

		indicatorArea = findViewById(R.id.indicator1);
		indicatorSearch = findViewById(R.id.indicator2);
		indicatorIcon = findViewById(R.id.indicator3);
		indicatorSettings = findViewById(R.id.indicator4);

		areaPage = inflater.inflate(R.layout.tab_area, null);
		searchPage = inflater.inflate(R.layout.tab_check, null);
		iconPage = inflater.inflate(R.layout.tab_zone, null);
		settingsPage = inflater.inflate(R.layout.tab_my, null);

		helpBadge = (ImageView) findViewById(R.id.badge);

		updateHint = (TextView) findViewById(R.id.hint_update);
		updateBar = (RelativeLayout) findViewById(R.id.update_bar);
		versionText = (TextView) findViewById(R.id.version_text);

		pageViews.add(areaPage);
		pageViews.add(searchPage);
		pageViews.add(iconPage);
		pageViews.add(settingsPage);

		/*
		 * Fill data for view pager.
		 */
		pagerAdapter = new ViewPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);

		/*
		 * Initialize views inside page views.
		 */
		areaListView = (ListView) areaPage.findViewById(R.id.areas_list);

		searchInput = (EditText) searchPage.findViewById(R.id.search_input);
		resultText = (TextView) searchPage.findViewById(R.id.search_ret_text);

		searchButton = (Button) searchPage.findViewById(R.id.search_btn);
		copyButton = (Button) searchPage.findViewById(R.id.search_clean_btn);
		shareButton = (Button) searchPage.findViewById(R.id.locate_btn);

		iconGrid = (GridView) iconPage.findViewById(R.id.tip_grid);

		settingsListView = (ListView) settingsPage.findViewById(R.id.areas_list);

		// The badge shows until the background tab has been opened once.
		if (PreferenceHelper.isTipSetClicked(this))
			helpBadge.setVisibility(View.GONE);
		else
			helpBadge.setVisibility(View.VISIBLE);

		if (android.ad.e.a((Context) this).b())
			updateHint.setVisibility(View.VISIBLE);
		else
			updateHint.setVisibility(View.GONE);

		// Starts with the area tab styled as selected, matching ViewPager page 0.
		applyTheme(R.id.btn_area);

		/*
		 * Create and init area list.
		 */
		areaList = new ArrayList();

		// areas_en must have at least as many entries as areas. Each English name is also the
		// preference key for that row's opened state.
		String[] areaArray = getResources().getStringArray(R.array.areas);
		String[] areaArrayEN = getResources().getStringArray(R.array.areas_en);
		for (int i = 0; i < areaArray.length; i++)
		{
			ShowInfo area = new ShowInfo();
			area.setCName(areaArray[i]);
			area.setEName(areaArrayEN[i]);
			area.setId(i);
			area.setOpened(PreferenceHelper.getBooleanPref(this, area.getEName()));
			// sortOrder carries a drawable id, area_anhui + i, which again assumes consecutive
			// resource ids.
			area.setSortOrder(R.drawable.area_anhui + i);

			areaList.add(area);
		}

		areaAdapter = new ContactListAdapter(this, areaList);

		if (!paused)
			areaListView.setAdapter(areaAdapter);

		setupIconList();

		setupSettingsList();

		/*
		 * Bind all tab and button click listeners.
		 */
		tabArea.setOnClickListener(new MainButtonClickListener(this));
		// Each tab and button gets its own MainButtonClickListener instance.
		tabSearch.setOnClickListener(new MainButtonClickListener(this));
		tabIcon.setOnClickListener(new MainButtonClickListener(this));
		tabSettings.setOnClickListener(new MainButtonClickListener(this));

		searchButton.setOnClickListener(new MainButtonClickListener(this));
		copyButton.setOnClickListener(new MainButtonClickListener(this));
		shareButton.setOnClickListener(new MainButtonClickListener(this));

		menuButton.setOnClickListener(new MainButtonClickListener(this));

		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		areaListView.setOnItemClickListener(new ItemClickListener(this));

		iconGrid.setOnItemClickListener(new MainItemClickListener(this));

		menuButton.setOnTouchListener(new MainTouchListener(this));

		settingsListView.setOnItemClickListener(new SettingsItemClickListener(this));

		updateHint.setOnClickListener(new UpdateClickListener(this));

		// The same call that AlarmBroadcastReceiver repeats after each FromCallLocation alarm.
		LocationUtils.scheduleLocationAlarm(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;

		// Back first closes an open popup menu. Otherwise it finishes the activity, unless h() on
		// the object from android.ad.e.a returns true, in which case MainMenuListener is handed to
		// that object. Back always returns true.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (moreMenu != null && moreMenu.isShowing())
			{
				moreMenu.dismiss();
			}
			else
			{
				if (android.ad.e.a((Context) this).h())
				{
					android.ad.e.a((Context) this).a(this, new MainMenuListener(this));
				}
				else
				{
					finish();
				}
			}
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	protected void onPause()
	{
		com.a.a.a.a(this);

		super.onPause();

		paused = true;
	}

	@Override
	protected void onResume()
	{
		paused = false;

		com.a.a.a.b(this);
		super.onResume();

		if (handler == null)
			handler = new MainHandler(this);

		// The update bar shows only when both k() and b() return true, and then displays bt.a() as
		// its text.
		if (android.ad.e.a((Context) this).k() && android.ad.e.a((Context) this).b())
		{
			updateBar.setVisibility(View.VISIBLE);

			versionText.setText(String.valueOf(bt.a()));
		}
		else
		{
			updateBar.setVisibility(View.GONE);
		}
	}

}
