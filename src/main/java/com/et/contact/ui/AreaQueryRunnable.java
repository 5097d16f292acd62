package com.et.contact.ui;

import android.ad.bt;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class AreaQueryRunnable implements Runnable {
    private Handler handler;
    private String phone;//số điện thoại

	AreaQueryRunnable(OutCallReceiver outcallreceiver)
    {
        super();
        receiver = outcallreceiver;
    }

	/* lưu handler nhận kết quả và số điện thoại cần tra cứu */
    public final void setTarget(Handler handler1, String s)
    {
        handler = handler1;
        phone = s;
    }

    @Override
    public final void run()
    {
        //biến tabResult để đẩy kết quả về main thread
        Message tabResult = handler.obtainMessage(1);
        Bundle bundle = new Bundle();
        tabResult.setData(bundle);
        String url = "http://phone-lookup.example/xml/sms_manage/phone.jsp?phone=" + encodeQueryValue(String.valueOf(phone));
       
        HttpEntity entity = bt.a(OutCallReceiver.appContext, url);

        if(entity != null)
        {
           
            try {

                //chuyển entity về thành chuỗi
				String response = EntityUtils.toString(entity);
				
				String s2 = "";
				String startString = "province=\"";
				
				//nếu tìm đc province ở trong entity
				int left = response.indexOf(startString);
				
				if(left > 0)
                {	//t1 bắt đầu từ tên tỉnh
                    String t1 = response.substring(startString.length() + left);
                    left = t1.indexOf("\""); //left: vi tri tieng \"
                    String t2 = (new StringBuilder(String.valueOf(""))).append(t1.substring(0, left)).toString();
                  
                    String startString1 = "city=\"";
                    left = t1.indexOf(startString1);//left: vi tri tieng city
                    
                    t1 = t1.substring(startString1.length() + left);
                    left = t1.indexOf("\"");   
                    String t3 = (new StringBuilder(String.valueOf(t2))).append(".").append(t1.substring(0, left)).toString();
                    
                    startString1 = "vender=\"";
                    left = t1.indexOf(startString1);
                    t1 = t1.substring(startString1.length() + left);
                    
                    left = t1.indexOf("\"");
                    
                    s2 = (new StringBuilder(String.valueOf(t1.substring(0, left)))).append(" ").append(t3).toString();
                    
                    if(s2.contains("\u672A\u77E5"))
                        s2 = "";
                }
                bundle.putString("area", s2);
                bundle.putString("number", phone);
               
            }
            catch(Exception exception)
            {
                bundle.putBoolean("parse", false); //xử lý ko thành công
                bundle.putString("area", "");

            }
        } else
        {
            bundle.putBoolean("connect", false);//ket noi web ko thnah cong
            bundle.putString("area", "");
        }
        
        handler.sendMessage(tabResult);//đẩy vô hàm handleMessage
    }

    private static String encodeQueryValue(String value)
    {
        try
        {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch(UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    final OutCallReceiver receiver;
}
