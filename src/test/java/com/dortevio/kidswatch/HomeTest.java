package com.dortevio.kidswatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.dortevio.kidswatch.activity.BindDeviceNewActivity;
import com.dortevio.kidswatch.activity.ChooseRelationshipActivity;
import com.dortevio.kidswatch.activity.InputImeiActivity;
import com.dortevio.kidswatch.activity.NewMainActivity;
import com.dortevio.kidswatch.activity.ScanActivityNew;

import org.junit.Test;

import standin.Account;
import standin.Devices;

/** The home screen and the watch jobs started from it: J7..J12, J25, J49, J53. */
public class HomeTest extends ScreenTest {

    private Devices devices() {
        return server.area(Devices.class);
    }

    @Test
    public void bindAWatchByItsImei() throws Exception {
        user = server.area(Account.class).addUser(PHONE, "secret1", "小明");
        watch = devices().addWatch("8600000000000000001", "小宝");
        NewMainActivity home = signIn(PHONE, "secret1");
        click(home, R.id.nm_add_watch_tv);
        ScanActivityNew scan = follow(home, ScanActivityNew.class);
        click(scan, R.id.scan_input_imei_btn);
        InputImeiActivity input = follow(scan, InputImeiActivity.class);
        type(input, R.id.input_imei_edt, "86000");
        click(input, R.id.input_imie_confirm_btn);
        waitForToast(R.string.AddDevice_Tips_Contain_Other_Character);
        type(input, R.id.input_imei_edt, watch.SerialNumber);
        click(input, R.id.input_imie_confirm_btn);
        ChooseRelationshipActivity choose = follow(input, ChooseRelationshipActivity.class);
        GridView relations = choose.findViewById(R.id.cr_layout);
        waitFor(() -> relations.getCount() > 0);
        relations.performItemClick(null, 0, 0);
        click(choose, R.id.lt_main_title_right);
        BindDeviceNewActivity done = follow(choose, BindDeviceNewActivity.class);
        click(done, R.id.gotomainbtn);
        NewMainActivity again = follow(done, NewMainActivity.class);
        waitFor(() -> "小宝".equals(text(again, R.id.nm_device_name_tv)));
        assertTrue(devices().binding(watch.Id, user.UserId).admin);
    }
}
