/*
 * Registration tests against the test server. One walks from the personal tab into the register
 * screen and checks that a successful registration stores the user on the server and signs them
 * in. The other rewrites the server's system config before launch. It then checks that the form
 * shows and requires the fields the config names, and that bad input is refused locally or by the
 * server. Both fill the form through fill, which types the captcha generator's current code so
 * that check passes.
 */
package com.cp99.tz01.lottery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.register.RegisterActivity;
import com.cp99.tz01.lottery.util.CaptchaGenerator;
import com.cp99.tz01.lottery.util.Md5Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

public class RegisterTest extends AccountTestCase {

    /** Fills the form as the seed's config shows it (real name and phone optional) and agrees. */
    private static void fill(Activity register, String userCode, String password, String again) {
        type(register, R.id.edit_register_username, userCode);
        type(register, R.id.edit_register_password, password);
        type(register, R.id.edit_register_password_confirm, again);
        // Types the code held by the captcha generator's shared instance, so the form's captcha
        // check passes without reading the image.
        type(register, R.id.edit_register_verify_code, CaptchaGenerator.getInstance().getCode());
        ((CheckBox) register.findViewById(R.id.checkbox_register_agreement)).setChecked(true);
        // Runs pending main-looper work from the typing and the checkbox before the caller taps.
        idle();
    }

    @Test
    public void registeringFromThePersonalTabSignsTheNewUserIn() {
        MainActivity main = launch(MainActivity.class);
        openPersonalTab(main);
        tap(main, R.id.text_personal_center_register);
        RegisterActivity register = next(main, RegisterActivity.class);
        // Waits until the config-driven real-name field is shown, so the form is in its configured
        // state before it is filled.
        waitFor("the register config", () -> shown(register, R.id.edit_register_realname));

        fill(register, "newbie01", "pass1234", "pass1234");
        type(register, R.id.edit_register_realname, "李四");
        type(register, R.id.edit_register_phone, "13800138000");
        tap(register, R.id.btn_register);
        waitForFinish(register);
        assertEquals("注册成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        JsonObject stored = storedUser("newbie01");
        assertEquals("00", stored.get("userType").getAsString());
        // The server stores the MD5 of the password, not the password itself.
        assertEquals(Md5Util.md5("pass1234"), stored.get("passwordMd5").getAsString());
        assertEquals("李四", stored.get("realName").getAsString());
        assertEquals("13800138000", stored.get("phone").getAsString());
        // The app saves the new user's id in its settings, which is what signs the user in.
        assertEquals(stored.get("userId").getAsString(), AppSettings.UserIdPrefs.get(app));
        // the personal tab shows the new user
        waitForText(main, "newbie01");
        // The signed-out layout of the personal tab is hidden once the new user shows.
        assertFalse(shown(main, R.id.layout_personal_center_nologin));
    }

    @Test
    public void theFormFollowsTheServerConfigAndChecksItsInput() {
        // the server asks for a recommender code and a required e-mail
        for (JsonElement e : server.store().getAsJsonArray("systemConfig")) {
            // The config entries are edited in the server store before the screen is launched, so
            // the config the screen reads carries the new values.
            JsonObject item = e.getAsJsonObject();
            // A value of "1" makes the recommender code required.
            if ("REGISTER_NEED_EXPEND_CODE_TX".equals(item.get("key").getAsString())) item.addProperty("value", "1");
            if ("REGISTER_COLUMN".equals(item.get("key").getAsString())) {
                // The column config holds show and need flags for each field; here only e-mail is
                // shown and required.
                item.addProperty("value", "{\"realName\":{\"show\":false,\"need\":false},\"phone\":{\"show\":false,\"need\":false},"
                        + "\"idCard\":{\"show\":false,\"need\":false},\"email\":{\"show\":true,\"need\":true},\"qq\":{\"show\":false,\"need\":false}}");
            }
        }
        RegisterActivity register = launch(RegisterActivity.class);
        waitFor("the register config", () -> shown(register, R.id.edit_register_mail));
        assertFalse(shown(register, R.id.edit_register_realname));
        assertFalse(shown(register, R.id.edit_register_phone));
        // Required fields are marked in their hints.
        assertEquals("请输入邮箱（必填）", ((EditText) register.findViewById(R.id.edit_register_mail)).getHint().toString());
        assertEquals("请输入推荐码（必填）", ((EditText) register.findViewById(R.id.edit_register_recommender)).getHint().toString());

        // without the recommender code, or with a bad e-mail, or a short password, nothing is sent
        fill(register, "newbie02", "pass1234", "pass1234");
        // First tap: recommender empty. Second: malformed e-mail. Third: five-character password.
        type(register, R.id.edit_register_mail, "newbie02@example.com");
        tap(register, R.id.btn_register);
        type(register, R.id.edit_register_recommender, "DEMO8888");
        type(register, R.id.edit_register_mail, "not-a-mail");
        tap(register, R.id.btn_register);
        type(register, R.id.edit_register_mail, "newbie02@example.com");
        type(register, R.id.edit_register_password, "12345");
        tap(register, R.id.btn_register);
        // Idling lets any request the taps might have queued be made before the empty call list is
        // checked.
        idleFor(500);
        assertEquals(0, server.calls("api/v2/user/register").size());

        // a wrong captcha and passwords that differ are told
        type(register, R.id.edit_register_password, "pass1234");
        type(register, R.id.edit_register_verify_code, "zzzz");
        tap(register, R.id.btn_register);
        // A wrong captcha is refused at once with a toast, before any request.
        assertEquals("验证码输入错误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_register_verify_code, CaptchaGenerator.getInstance().getCode());
        type(register, R.id.edit_register_password_confirm, "pass9999");
        tap(register, R.id.btn_register);
        // Differing passwords are refused the same way, and still nothing reached the server.
        assertEquals("两次输入的密码不一致", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("api/v2/user/register").size());

        // a name that is taken is refused by the server and the user stays signed out
        type(register, R.id.edit_register_username, DEMO);
        type(register, R.id.edit_register_password_confirm, "pass1234");
        tap(register, R.id.btn_register);
        // Only now does a request go out, and the server refuses the taken name; the screen stays
        // open and no user id is saved.
        waitForToast("用户名已存在");
        assertFalse(register.isFinishing());
        assertEquals("", AppSettings.UserIdPrefs.get(app));
        // The single register call carried the recommender code as expandCode, along with the
        // chosen user code.
        JsonObject sent = server.calls("api/v2/user/register").get(0).body;
        assertEquals("DEMO8888", sent.get("expandCode").getAsString());
        assertEquals(DEMO, sent.get("userCode").getAsString());
    }
}
