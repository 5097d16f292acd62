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
    public final void setTarget(Handler handler, String phone)
    {
        this.handler = handler;
        this.phone = phone;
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
				
				String area = "";
				String startString = "province=\"";
				
				//nếu tìm đc province ở trong entity
				int left = response.indexOf(startString);
				
				if(left > 0)
                {	//rest bắt đầu từ tên tỉnh
                    String rest = response.substring(startString.length() + left);
                    left = rest.indexOf("\""); //left: vi tri tieng \"
                    String province = rest.substring(0, left);
                  
                    String key = "city=\"";
                    left = rest.indexOf(key);//left: vi tri tieng city
                    
                    rest = rest.substring(key.length() + left);
                    left = rest.indexOf("\"");   
                    String provinceCity = province + "." + rest.substring(0, left);
                    
                    key = "vender=\"";
                    left = rest.indexOf(key);
                    rest = rest.substring(key.length() + left);
                    
                    left = rest.indexOf("\"");
                    
                    area = rest.substring(0, left) + " " + provinceCity;
                    
                    if(area.contains("\u672A\u77E5"))
                        area = "";
                }
                bundle.putString("area", area);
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
