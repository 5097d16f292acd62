/*
 * Dispatches clicks on MainActivity's buttons by view id: search, copying and sharing the result
 * text, opening the more menu, and switching the view pager to pages 0 to 3. Ids that are not
 * listed return without effect. The copy and share cases read the trimmed result text and reject
 * it when it is empty or equals a fixed marker text, showing a toast instead.
 */
package com.et.contact.ui;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.et.contact.R;
import com.et.contact.ui.location.PreferenceHelper;

final class MainButtonClickListener
    implements android.view.View.OnClickListener
{

    MainButtonClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    @Override
    public final void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            return;

        case R.id.search_btn:
            activity.searchNumber();
            return;

        case R.id.search_clean_btn: //sao chép kết quả
            String copyText = activity.resultText.getText().toString().trim();
            // The share case below rejects the same fixed text, so copy and share refuse exactly
            // the same results.
            if(copyText != null && !copyText.equals("") && !copyText.equals("\u67E5\u8BE2\u65E0\u7ED3\u679C")) //Kiểm tra biến copyText có rỗng hay ko
            {
                ((ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(copyText);
                activity.showToast("\u590D\u5236\u6210\u529F");//sao chép
                return;
            } else
            {
                activity.showToast("\u6CA1\u6709\u67E5\u8BE2\u7ED3\u679C");//ko có kết quả truy vấn 
                return;
            }

        case R.id.locate_btn: //sự kiện click vào nút share
            String shareText = activity.resultText.getText().toString().trim();
            if(shareText != null && !shareText.equals("") && !shareText.equals("\u67E5\u8BE2\u65E0\u7ED3\u679C"))
            {
                PreferenceHelper.shareText(activity, shareText);
                return;
            } else
            {
                activity.showToast("\u6CA1\u6709\u67E5\u8BE2\u7ED3\u679C");//"không có kết quả truy vấn"
                return;
            }

        case R.id.btn_menu:
            // The menu opens only when menuShowing is false. MainTouchListener sets it true when
            // the last touch lay within one menuButton width and height of the start point, and
            // then this click skips opening the menu. The touch coordinates and the flag are then
            // reset for the next click.
            if(!activity.menuShowing)
                activity.showMoreMenu(activity.menuButton);
            activity.touchStartX = 0.0F;
            activity.touchStartY = 0.0F;
            activity.touchDownX = 0.0F;
            activity.touchDownY = 0.0F;
            activity.menuShowing = false;
            return;

        case R.id.btn_area:
            activity.viewPager.setCurrentItem(0);
            return;
            
        case R.id.btn_sim:
            activity.viewPager.setCurrentItem(1);
            return;
            
        case R.id.btn_zone:
            activity.viewPager.setCurrentItem(2);
            return;
            
        case R.id.btn_my:
            activity.viewPager.setCurrentItem(3);
            return;
        }
    }

    final MainActivity activity;
}
