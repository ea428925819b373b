/*
 * Drives the account screens end to end through Robolectric. Each test seeds users in the server's
 * Account area, then clicks and types its way through login, registration, forgotten and changed
 * passwords, the phone number and the profile. It checks the toast shown for each wrong input and
 * the records that the server and SharedPref hold afterwards. The helpers build on one another:
 * loginScreen starts from ShowActivity, profile signs in and opens the personal-information
 * screen, and popup reads the newest PopupWindow the application showed. SMS codes are read back
 * from the Account area, so every step that types a code comes after a wait for smsCode to be
 * non-null.
 */
package com.dortevio.kidswatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.activity.ChangePasswordActivity;
import com.dortevio.kidswatch.activity.ClipImageActivity;
import com.dortevio.kidswatch.activity.EdtPhoneNumberActivity;
import com.dortevio.kidswatch.activity.ForgetPasswordActivity;
import com.dortevio.kidswatch.activity.LoginActivity;
import com.dortevio.kidswatch.activity.NewMainActivity;
import com.dortevio.kidswatch.activity.PasswordSettingActivity;
import com.dortevio.kidswatch.activity.PersonalInformationActivity;
import com.dortevio.kidswatch.activity.PersonalInformationEditActivity;
import com.dortevio.kidswatch.activity.RegisteredActivity;
import com.dortevio.kidswatch.activity.ResetPasswordActivity;
import com.dortevio.kidswatch.activity.ShowActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.Account;

/** The account jobs, from the launcher as a user runs them. */
public class AccountTest extends ScreenTest {

    /**
     * Looks the Account area up on server on every call instead of keeping a reference, so each
     * edit and read goes through server.area.
     */
    private Account account() {
        return server.area(Account.class);
    }

    /**
     * Starts the app from ShowActivity, as the launcher does, and expects it to go on to
     * LoginActivity; the first test shows that once a sign-in is remembered, the same start goes
     * straight to NewMainActivity instead.
     */
    private LoginActivity loginScreen() throws Exception {
        return follow(open(ShowActivity.class, null), LoginActivity.class);
    }

    /**
     * Seeds one user, signs in and opens the profile from the user row of the home screen. It
     * returns only once the phone field shows PHONE, so callers work on loaded data and not on an
     * empty form.
     */
    private PersonalInformationActivity profile() throws Exception {
        account().addUser(PHONE, "secret1", "小明");
        NewMainActivity home = signIn(PHONE, "secret1");
        click(home, R.id.nm_user_ll);
        PersonalInformationActivity info = follow(home, PersonalInformationActivity.class);
        waitFor(() -> text(info, R.id.PersonalInformation_PhoneNumber_Et).equals(PHONE));
        return info;
    }

    /**
     * Robolectric records the most recently shown popup on the application's shadow. Tests press
     * buttons in its content view directly because a popup is not part of any activity's view
     * tree.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The login screen's own checks come first: an empty form, then a wrong password, each pinned
     * by its toast. A right password then signs in.
     */
    @Test
    public void logInRemembersThePasswordForTheNextStart() throws Exception {
        account().addUser(PHONE, "secret1", "小明");
        LoginActivity login = loginScreen();
        click(login, R.id.Login_Login_Btn);
        waitForToast(R.string.Login_Account_Empty);
        type(login, R.id.Login_Usermane_Edt, PHONE);
        type(login, R.id.Login_Password_Edt, "wrong1");
        click(login, R.id.Login_Login_Btn);
        waitForToast(R.string.Login_Failure);
        type(login, R.id.Login_Password_Edt, "secret1");
        // Ticking remember-password before the successful sign-in is what lets the restart at the
        // end of this test sign in without the login screen.
        click(login, R.id.Rem_Passwor_CheckBox);
        click(login, R.id.Login_Login_Btn);
        // The first sign-in shows the profile first; its back arrow goes on to the home screen.
        PersonalInformationActivity info = follow(login, PersonalInformationActivity.class);
        waitFor(() -> text(info, R.id.PersonalInformation_PhoneNumber_Et).equals(PHONE));
        click(info, R.id.lt_main_title_left);
        NewMainActivity home = follow(info, NewMainActivity.class);
        assertEquals("小明", text(home, R.id.nm_user_name_tv));
        // The next start signs in by itself, straight to the home screen.
        NewMainActivity again = follow(open(ShowActivity.class, null), NewMainActivity.class);
        assertEquals("小明", text(again, R.id.nm_user_name_tv));
    }

    @Test
    public void registerWithAnSmsCode() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.lt_main_title_right);
        RegisteredActivity reg = follow(login, RegisteredActivity.class);
        // A number that already has an account gets no code.
        account().addUser("13800000002", "secret1", "小明");
        type(reg, R.id.Registered_Usermane_Edt, "13800000002");
        click(reg, R.id.Send_Btn);
        waitForToast(R.string.app_SendFailure);
        type(reg, R.id.Registered_Usermane_Edt, PHONE);
        click(reg, R.id.Send_Btn);
        // The code exists only once the server has handled the send request, so the test waits for
        // it. Next is then tried with the code field empty, and only after that with the real
        // code.
        waitFor(() -> account().smsCode(PHONE) != null);
        click(reg, R.id.Registered_Next_Btn);
        waitForToast(R.string.Registered_VerificationCode_Empty);
        type(reg, R.id.Registered_Code_Edt, account().smsCode(PHONE));
        click(reg, R.id.Registered_Next_Btn);
        PasswordSettingActivity pwd = follow(reg, PasswordSettingActivity.class);
        type(pwd, R.id.PasswordSetting_Password_Edt, "secret1");
        // Two different passwords are refused on the password screen with the mismatch tip; typing
        // the same one again lets registration finish.
        type(pwd, R.id.PasswordSetting_ConfirmPassword_Edt, "secret2");
        click(pwd, R.id.PasswordSetting_Finish_Btn);
        waitForToast(R.string.Registered_PasswordError_Tips);
        type(pwd, R.id.PasswordSetting_ConfirmPassword_Edt, "secret1");
        click(pwd, R.id.PasswordSetting_Finish_Btn);
        PersonalInformationActivity info = follow(pwd, PersonalInformationActivity.class);
        // Right after registering, the name field shows the phone number, because no name has been
        // given yet.
        waitFor(() -> text(info, R.id.PersonalInformation_Name_Tv).equals(PHONE));
        // The phone number is no name: completing is refused until the profile has one.
        click(info, R.id.PersonalInformation_SignOut_Bt);
        waitForToast(R.string.device_info_name_tips);
        click(info, R.id.PersonalInformation_Name_Rl);
        PersonalInformationEditActivity edit = follow(info, PersonalInformationEditActivity.class);
        type(edit, R.id.PersonalInformationEdit_Name_Edt, "小红");
        click(edit, R.id.ChangePassword_Confirm_Btn);
        // The edit screen closes itself after saving; returnTo brings the profile back to the
        // front so its refreshed name can be read.
        waitFor(edit::isFinishing);
        returnTo(info);
        waitFor(() -> text(info, R.id.PersonalInformation_Name_Tv).equals("小红"));
        click(info, R.id.PersonalInformation_SignOut_Bt);
        NewMainActivity home = follow(info, NewMainActivity.class);
        assertEquals("小红", text(home, R.id.nm_user_name_tv));
        // Not asked to remember it, the app keeps no password.
        assertEquals("", SharedPref.getInstance(home).getString("LoginPassword", ""));
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        account().addUser(PHONE, "secret1", "小明");
        LoginActivity login = loginScreen();
        click(login, R.id.ForgetPassword_Tex);
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        // A number with no account gets no code.
        type(forget, R.id.ForgetPassword_Usermane_Edt, "13800000002");
        click(forget, R.id.Send_Btn);
        waitForToast(R.string.app_SendFailure);
        type(forget, R.id.ForgetPassword_Usermane_Edt, PHONE);
        click(forget, R.id.Send_Btn);
        waitFor(() -> account().smsCode(PHONE) != null);
        // Types a code that surely differs from the sent one. If the server's code is 000000 the
        // test types 111111, otherwise 000000, so the wrong-code toast is reached whatever code
        // was sent.
        type(forget, R.id.ForgetPassword_VerificationCode_Edt, "000000".equals(account().smsCode(PHONE)) ? "111111" : "000000");
        click(forget, R.id.ForgetPassword_Next_Btn);
        waitForToast(R.string.Registered_VerificationCodeError);
        type(forget, R.id.ForgetPassword_VerificationCode_Edt, account().smsCode(PHONE));
        click(forget, R.id.ForgetPassword_Next_Btn);
        ResetPasswordActivity reset = follow(forget, ResetPasswordActivity.class);
        type(reset, R.id.ResetPassword_Password_Edt, "newpw1");
        type(reset, R.id.ResetPassword_ConfirmPassword_Edt, "newpw1");
        click(reset, R.id.ResetPassword_Finish_Btn);
        // The reset screen goes back to login. Signing in with the new password and reaching the
        // home screen shows the server stored it.
        follow(reset, LoginActivity.class);
        assertEquals("小明", text(signIn(PHONE, "newpw1"), R.id.nm_user_name_tv));
    }

    @Test
    public void editTheProfileAndSignOut() throws Exception {
        PersonalInformationActivity info = profile();
        click(info, R.id.PersonalInformation_Name_Rl);
        PersonalInformationEditActivity edit = follow(info, PersonalInformationEditActivity.class);
        // A Latin name is refused as soon as it is typed, with the same name tip the profile
        // screen uses; only the Chinese name goes on to be saved.
        type(edit, R.id.PersonalInformationEdit_Name_Edt, "Bob");
        waitForToast(R.string.device_info_name_tips);
        type(edit, R.id.PersonalInformationEdit_Name_Edt, "大明");
        click(edit, R.id.ChangePassword_Confirm_Btn);
        waitFor(edit::isFinishing);
        // The new name is checked on the server record, not only on the screen.
        assertEquals("大明", account().byLoginName(PHONE).Username);

        // A new avatar: picked from the album, cut square, saved on the server.
        File picture = new File(info.getCacheDir(), "photo.png");
        // Writes a blank 60 by 40 PNG into the cache so the album pick has a real file to hand
        // back. Its sides differ, so the crop screen has something to cut square.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        click(info, R.id.PersonalInformation_Head_ImageView);
        // The head image opens a popup, and its SelectImage_Button starts the album pick for a
        // result.
        assertTrue(popup().getContentView().findViewById(R.id.SelectImage_Button).performClick());
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // The pick's answer is delivered by hand with the file's Uri; the profile then starts the
        // crop screen for a result.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // peek leaves the crop request in the queue, unlike get above. The intent is kept so the
        // clip screen's result can be paired with it.
        Intent crop = shadowOf(info).peekNextStartedActivityForResult().intent;
        ClipImageActivity clip = follow(info, ClipImageActivity.class);
        click(clip, R.id.clip_ok_btn);
        // The clip screen's result code and intent go back to the profile as the answer to the
        // crop request; the avatar checks below show it was then uploaded.
        shadowOf(info).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // Saved, the profile is read again and its avatar kept.
        SharedPref prefs = SharedPref.getInstance(info);
        // The avatar reaches SharedPref only after the server has answered, so the test waits for
        // a non-empty value. Then it compares that value with the server record.
        waitFor(() -> !prefs.getString("UserHeadImage", "").isEmpty());
        assertFalse(account().byLoginName(PHONE).Avatar.isEmpty());
        assertEquals(account().byLoginName(PHONE).Avatar, prefs.getString("UserHeadImage", ""));

        click(info, R.id.PersonalInformation_SignOut_Bt);
        follow(info, LoginActivity.class);
        // Signing out clears LoginSuccess. The default true in this read means a missing key would
        // fail the check too, so the flag must have been written as false.
        assertFalse(prefs.getBoolean("LoginSuccess", true));
    }

    @Test
    public void changeTheLoginPhoneNumber() throws Exception {
        PersonalInformationActivity info = profile();
        click(info, R.id.PersonalInformation_PhoneNumber_Rl);
        // The phone row asks for confirmation in a popup before the change screen opens.
        assertTrue(popup().getContentView().findViewById(R.id.set).performClick());
        EdtPhoneNumberActivity edit = follow(info, EdtPhoneNumberActivity.class);
        type(edit, R.id.EdtPhoneNumber_Phone_Edt, "13900000002");
        click(edit, R.id.EdtPhoneNumber_Next_Btn);
        // Next with a number but no code is refused before any code has been sent.
        waitForToast(R.string.Registered_VerificationCode_Empty);
        // The number in use gets no code.
        type(edit, R.id.EdtPhoneNumber_Phone_Edt, PHONE);
        click(edit, R.id.Send_Btn);
        waitForToast(R.string.app_SendFailure);
        type(edit, R.id.EdtPhoneNumber_Phone_Edt, "13900000002");
        click(edit, R.id.Send_Btn);
        waitFor(() -> account().smsCode("13900000002") != null);
        type(edit, R.id.EdtPhoneNumber_Code_Edt, account().smsCode("13900000002"));
        click(edit, R.id.EdtPhoneNumber_Next_Btn);
        waitFor(edit::isFinishing);
        // The account is read by its id, so the assertion shows the login name changed on the
        // existing record rather than a new account being made.
        assertEquals("13900000002", account().byId(1).LoginName);
    }

    @Test
    public void changeThePassword() throws Exception {
        PersonalInformationActivity info = profile();
        click(info, R.id.PersonalInformation_ChangePassword_Rl);
        ChangePasswordActivity change = follow(info, ChangePasswordActivity.class);
        // The old password is wrong and the two new ones differ, yet only the mismatch is
        // reported. Once they match, the wrong old password is reported. This pins the order of
        // the screen's checks.
        type(change, R.id.ChangePassword_OldPassword_Edt, "secret9");
        type(change, R.id.ChangePassword_NewPassword_Edt, "newpw1");
        type(change, R.id.ChangePassword_ConfirmPassword_Edt, "newpw2");
        click(change, R.id.ChangePassword_Confirm_Btn);
        waitForToast(R.string.ChangePassword_PasswordError_Tips);
        type(change, R.id.ChangePassword_ConfirmPassword_Edt, "newpw1");
        click(change, R.id.ChangePassword_Confirm_Btn);
        waitForToast(R.string.PersonalInformation_OldPasswordError);
        type(change, R.id.ChangePassword_OldPassword_Edt, "secret1");
        click(change, R.id.ChangePassword_Confirm_Btn);
        waitFor(change::isFinishing);
        // The server holds the new password. Remember-password was never ticked, so nothing is
        // kept locally.
        assertEquals("newpw1", account().byLoginName(PHONE).Password);
        assertEquals("", SharedPref.getInstance(change).getString("LoginPassword", ""));
    }
}
