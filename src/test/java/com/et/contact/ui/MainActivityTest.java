/*
 * Exercises the main screen end to end under Robolectric. Its four pages are reached through tab
 * buttons, and clicks on their list rows toggle stored preferences, start services, open dialogs
 * or start other activities; search, copy, share and the more-menu are driven through their
 * buttons. setUp resets state, starts the test server and launches the activity, so checks that
 * begin at start, such as the data version check, run against that server. Background work is
 * awaited with TestSupport.awaitMainLooper followed by a drain of the main looper, and expected
 * texts are compared exactly, including their line breaks.
 */
package com.et.contact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.et.contact.R;
import com.et.contact.ui.constants.CallLocationConstants;
import com.et.contact.ui.location.LocationUtils;
import com.et.contact.ui.location.PreferenceHelper;
import com.et.contact.ui.model.ExtendedShowInfo;
import com.et.contact.ui.model.TipInfo;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.startServer();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * The tests compare this colour with tab_selected and tab_normal to tell which tab is marked.
     */
    private int tabColor(int tabId) {
        return ((TextView) activity.findViewById(tabId)).getCurrentTextColor();
    }

    /** Opens a page through its tab and clicks a row of the list or grid with that id. */
    private void clickRow(int tabId, int listId, int position) {
        // The tab click switches the pager, and the looper is drained so the switch is complete
        // before the list is looked up by id.
        activity.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
        // performItemClick needs a row view, so one is built from the adapter for that position;
        // the position also serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the search page through btn_sim, enters the input and presses search, then returns
     * whatever the result view shows.
     */
    private String search(String input) {
        activity.findViewById(R.id.btn_sim).performClick();
        activity.searchInput.setText(input);
        activity.findViewById(R.id.search_btn).performClick();
        return activity.resultText.getText().toString();
    }

    private void clickMenuItem(int itemId) {
        activity.findViewById(R.id.btn_menu).performClick();
        // The menu must be open before its content view can be searched for the item.
        assertTrue(activity.moreMenu.isShowing());
        activity.moreMenu.getContentView().findViewById(itemId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsSelectPagesAndTheThirdHidesTheBadgeForGood() {
        // The launcher intent for the package must resolve to this activity.
        Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        int selected = activity.getResources().getColor(R.color.tab_selected);
        int normal = activity.getResources().getColor(R.color.tab_normal);
        assertEquals(4, activity.viewPager.getAdapter().getCount());
        assertEquals(selected, tabColor(R.id.btn_area));
        // The badge stays visible until the third page is opened.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.badge).getVisibility());

        activity.findViewById(R.id.btn_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertEquals(selected, tabColor(R.id.btn_my));
        assertEquals(normal, tabColor(R.id.btn_area));

        // Selecting page 2 on the pager directly, not through a tab, still marks the zone tab, so
        // the tab colours follow page changes.
        activity.viewPager.setCurrentItem(2);
        assertEquals(selected, tabColor(R.id.btn_zone));
        assertEquals(normal, tabColor(R.id.btn_my));
        assertEquals(View.GONE, activity.findViewById(R.id.badge).getVisibility());
        // A new activity also has the badge gone, so hiding it is stored rather than kept only in
        // the old instance.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.badge).getVisibility());
    }

    @Test
    public void callDisplayRowsToggleAndSaveAndTheContactRowStartsTheService() {
        // Row 1 of the call display page starts with its new icon shown.
        View logRow = activity.areaAdapter.getView(1, null, null);
        assertEquals(View.VISIBLE, logRow.findViewById(R.id.new_icon).getVisibility());

        // Row 0 turns hide off from its default of on and confirms with a toast.
        clickRow(R.id.btn_area, R.id.areas_list, 0);
        assertFalse(PreferenceHelper.getBooleanPref(activity, "hide"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // Turning call_log off also hides row 1's new icon the next time the row is bound.
        clickRow(R.id.btn_area, R.id.areas_list, 1);
        assertFalse(PreferenceHelper.getBooleanPref(activity, "call_log"));
        logRow = activity.areaAdapter.getView(1, null, null);
        assertEquals(View.GONE, logRow.findViewById(R.id.new_icon).getVisibility());

        // Row 2 turns call_list on and starts UpdateContactService with IsAdd true; a second click
        // sends IsAdd false, read with true as the default so that a missing extra fails the
        // check.
        clickRow(R.id.btn_area, R.id.areas_list, 2);
        assertTrue(PreferenceHelper.getBooleanPref(activity, "call_list"));
        assertEquals(View.GONE, activity.areaAdapter.getView(2, null, null).findViewById(R.id.new_icon).getVisibility());
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(UpdateContactService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getBooleanExtra("IsAdd", false));
        clickRow(R.id.btn_area, R.id.areas_list, 2);
        assertFalse(shadowOf(activity).getNextStartedService().getBooleanExtra("IsAdd", true));
    }

    @Test
    public void searchFindsAMobileNumber() {
        assertEquals("号码：13812345678\n\n归属地：上海.上海\n\n品牌型号：中国移动", search("13812345678"));
    }

    @Test
    public void searchCoversPrefixesAreaCodesCommonNumbersCitiesAndTheDataFile() throws Exception {
        // A seven-digit prefix is shown with four stars for the rest; area codes of three and of
        // four digits, a common service number and a city name each give their own form.
        assertEquals("号码：1381234****\n\n归属地：上海.上海\n\n品牌型号：中国移动", search("1381234"));
        assertEquals("区号：010\n\n归属地：北京.北京\n\n品牌型号：固定电话", search("01012345678"));
        assertEquals("区号：0755\n\n归属地：广东.深圳\n\n品牌型号：固定电话", search("075512345678"));
        assertEquals("号码：10086\n\n归属地：中国移动客服\n\n品牌型号：常用号码", search("10086"));
        assertEquals("区号：0755\n\n归属地：广东.深圳\n\n品牌型号：固定电话", search("深圳"));
        // Numbers with no entry give the no-result text; 18900001234 is found only after the
        // 20121001 data file is written.
        assertEquals("查询无结果", search("13899990000"));
        assertEquals("查询无结果", search("18900001234"));
        TestSupport.writeDataFile("20121001", "1890000 电信 广东.广州\r\n1530000 电信 江苏.南京\r\n");
        assertEquals("号码：18900001234\n\n归属地：广东.广州\n\n品牌型号：中国电信", search("18900001234"));

        // Empty input shows a prompt toast instead of a result.
        search("");
        assertEquals("请输入号码、区号、城市名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultIsCopiedAndSharedAndWithoutOneNeither() {
        // With no result yet, search_clean_btn only shows a toast and locate_btn starts nothing.
        activity.findViewById(R.id.search_clean_btn).performClick();
        assertEquals("没有查询结果", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.locate_btn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        String result = search("01012345678");
        // After a search, search_clean_btn puts the exact result text on the clipboard, and
        // locate_btn wraps it in a chooser as EXTRA_TEXT.
        activity.findViewById(R.id.search_clean_btn).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        assertEquals(result, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.locate_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(result, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tipStyleClickMarksAndSavesItAndOpensTheSizeScreen() {
        // The style grid holds 12 tips, and the first one is marked when no style has been chosen.
        assertEquals(12, activity.iconAdapter.getCount());
        assertTrue(((TipInfo) activity.iconList.get(0)).isSelected());

        // Clicking tip 4 moves the mark to it, saves dab_bg plus 4 as the background id and opens
        // ChangeShowViewActivity.
        clickRow(R.id.btn_zone, R.id.tip_grid, 4);
        assertTrue(((TipInfo) activity.iconList.get(4)).isSelected());
        assertFalse(((TipInfo) activity.iconList.get(0)).isSelected());
        assertEquals(R.drawable.dab_bg + 4, PreferenceHelper.getCurrentBgId(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeShowViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void settingsRowsToggleAndThePeriodDialogReschedulesTheAlarm() {
        // Settings row 0 turns getUnknown off from its default of on, and row 2 turns isShowCenter
        // off.
        clickRow(R.id.btn_my, R.id.areas_list, 0);
        assertFalse(PreferenceHelper.getBooleanPref(activity, "getUnknown"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        clickRow(R.id.btn_my, R.id.areas_list, 2);
        assertFalse(PreferenceHelper.getBooleanPref(activity, "isShowCenter"));

        AlarmManager alarms = (AlarmManager) activity.getSystemService("alarm");
        // Row 3 opens the auto-update period list; item 2 stores type 2, leaves no alarm scheduled
        // and sets the row's note.
        clickRow(R.id.btn_my, R.id.areas_list, 3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().performItemClick(null, 2, 2);
        assertEquals(2, PreferenceHelper.getAutoUpdateType(activity));
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        assertEquals("从不", ((ExtendedShowInfo) activity.settingsList.get(3)).getNote());

        clickRow(R.id.btn_my, R.id.areas_list, 3);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        assertEquals(1, PreferenceHelper.getAutoUpdateType(activity));
        // Item 1 stores type 1 and schedules an alarm due within a day; 86400000 ms is 24 hours,
        // and the lower bound allows 400 seconds for the time the test itself takes.
        long due = shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(due > 86000000L && due <= 86400000L);
        assertEquals("每天", ((ExtendedShowInfo) activity.settingsList.get(3)).getNote());
        // The dialog checked here is the first one, opened before the second row click, and
        // choosing an item has closed it.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreMenuItemsCheckShareGiveFeedbackAndShowAbout() {
        // Against the test server, the update check shows a no-new-version toast, opens no
        // progress dialog and closes the menu.
        clickMenuItem(R.id.menu_update);
        assertEquals("没有新版本", ShadowToast.getTextOfLatestToast());
        assertNull(activity.progressDialog);
        assertFalse(activity.moreMenu.isShowing());

        // The share text ends with the saved update URL, so the URL is set before the menu item is
        // clicked.
        PreferenceHelper.setUpdateUrl(activity, "http://updates.example/CallLocation.apk");
        clickMenuItem(R.id.menu_share);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("下载地址是：http://updates.example/CallLocation.apk"));

        clickMenuItem(R.id.menu_feedback);
        assertFalse(activity.moreMenu.isShowing());

        clickMenuItem(R.id.menu_about);
        // About opens a dialog whose title carries the version text.
        assertEquals("关于来电归属地v1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void outsideTouchOrBackClosesTheMenuAndBackThenEndsTheActivity() {
        activity.findViewById(R.id.btn_menu).performClick();
        // A touch outside the menu closes it.
        activity.moreMenu.getContentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(activity.moreMenu.isShowing());
        activity.findViewById(R.id.btn_menu).performClick();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back closes the open menu without finishing the activity; the second back
        // finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.moreMenu.isShowing());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    /** Waits for the version checks that the start began, and answers the data row's note. */
    private String dataRowNote(MainActivity started) throws InterruptedException {
        // Polls up to 500 times at 10 ms each, about five seconds, for the version check begun at
        // start to set latestVersion, then lets its posted results run before reading row 1's
        // note.
        for (int i = 0; i < 500 && started.latestVersion == null; i++) {
            Thread.sleep(10);
        }
        TestSupport.awaitMainLooper();
        shadowOf(Looper.getMainLooper()).idle();
        return ((ExtendedShowInfo) started.settingsList.get(1)).getNote();
    }

    /** Opens the update dialog from the data row and presses one of its buttons. */
    private void answerUpdateDialog(int button, boolean serverUp) throws InterruptedException {
        clickRow(R.id.btn_my, R.id.areas_list, 1);
        // Stopping the server after the dialog opens and before the button press makes the
        // download fail.
        if (!serverUp) {
            TestSupport.stopServer();
        }
        // The button's handler runs on the main looper; the wait and the second drain let the
        // download finish and post its result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.awaitMainLooper();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerDataIsOfferedAndDownloadedOnlyWhenAccepted() throws Exception {
        // The bundled data is version 20120502 and the server offers 20121001, so the row note
        // offers the newer version; declining leaves the version at 20120502.
        assertEquals("可更新至：v20121001", dataRowNote(activity));
        answerUpdateDialog(AlertDialog.BUTTON_NEGATIVE, true);
        assertEquals("20120502", LocationUtils.getDataVersion());

        // An old-version data file is written first, so accepting replaces it with the server's
        // 20121001 file, whose exact content is then checked.
        TestSupport.writeDataFile("20120502", "1890000 电信 旧数据\r\n");
        answerUpdateDialog(AlertDialog.BUTTON_POSITIVE, true);
        assertEquals("数据已更新到最新版本", ShadowToast.getTextOfLatestToast());
        File data = new File(CallLocationConstants.DB_DIR + "20121001.txt");
        assertEquals("1890000 电信 广东.广州\r\n1530000 电信 江苏.南京\r\n", new String(Files.readAllBytes(data.toPath()), "UTF-8"));
        ExtendedShowInfo row = (ExtendedShowInfo) activity.settingsList.get(1);
        // The row then names the new version and notes that it is current.
        assertEquals("归属地数据库v20121001", row.getCName());
        assertEquals("已经是最新版本", row.getNote());
    }

    @Test
    public void currentDataIsNotOfferedAndAFailedDownloadSaysSo() throws Exception {
        // An empty 20121001 file already counts as current data, so the note says so and clicking
        // the row shows a toast instead of opening the update dialog.
        TestSupport.writeDataFile("20121001", "");
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("已经是最新版本", dataRowNote(activity));
        clickRow(R.id.btn_my, R.id.areas_list, 1);
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

        // After reset, a fresh activity offers the update again, so the dialog opens and the
        // download can be made to fail.
        TestSupport.reset();
        activity = Robolectric.setupActivity(MainActivity.class);
        dataRowNote(activity);
        answerUpdateDialog(AlertDialog.BUTTON_POSITIVE, false);
        assertEquals("更新失败", ShadowToast.getTextOfLatestToast());
    }
}
