package com.et.contact.ui;

import android.text.ClipboardManager;
import android.view.View;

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

        case 2131296311:
            activity.searchNumber();
            return;

        case 2131296313: //sao chép kết quả
            String s = activity.resultText.getText().toString().trim();
            if(s != null && !s.equals("") && !s.equals("\u67E5\u8BE2\u65E0\u7ED3\u679C")) //Kiểm tra biến s có rỗng hay ko
            {
                ((ClipboardManager)activity.getSystemService("clipboard")).setText((new StringBuilder(String.valueOf(s))).toString());
                activity.showToast("\u590D\u5236\u6210\u529F");//sao chép
                return;
            } else
            {
                activity.showToast("\u6CA1\u6709\u67E5\u8BE2\u7ED3\u679C");//ko có kết quả truy vấn 
                return;
            }

        case 2131296314: //sự kiện click vào nút share
            String s1 = activity.resultText.getText().toString().trim();
            if(s1 != null && !s1.equals("") && !s1.equals("\u67E5\u8BE2\u65E0\u7ED3\u679C"))
            {
                PreferenceHelper.shareText(activity, s1);
                return;
            } else
            {
                activity.showToast("\u6CA1\u6709\u67E5\u8BE2\u7ED3\u679C");//"không có kết quả truy vấn"
                return;
            }

        case 2131296266:
            if(!activity.menuShowing)
                activity.showMoreMenu(activity.menuButton);
            activity.touchStartX = 0.0F;
            activity.touchStartY = 0.0F;
            activity.touchDownX = 0.0F;
            activity.touchDownY = 0.0F;
            activity.menuShowing = false;
            return;

        case 2131296267:
            activity.viewPager.setCurrentItem(0);
            return;
            
        case 2131296268:
            activity.viewPager.setCurrentItem(1);
            return;
            
        case 2131296269:
            activity.viewPager.setCurrentItem(2);
            return;
            
        case 2131296271:
            activity.viewPager.setCurrentItem(3);
            return;
        }
    }

    final MainActivity activity;
}
