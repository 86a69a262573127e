/*
 * Two tests drive the bank card screens through their views and then check what the server's store
 * and the app settings hold. The first goes from the personal info row to the card list. It opens
 * the bind screen for a result, binds a card whose bank the server names, and hands the OK result
 * back to the list so that it reloads and shows the masked row. The second checks the number's
 * length rules before any bank lookup, the empty bank-name row for an unknown number, and that
 * binding waits until every field is filled, the typed bank name included.
 */
package com.cp99.tz01.lottery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.ui.activity.personalCenter.bindBankCard.BindBankCardActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.myBankCard.MyBankCardActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.personalInfo.PersonalInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BankCardTest extends AccountTestCase {

    @Test
    public void aBoundCardIsListed() {
        signIn(DEMO, DEMO_PASSWORD);
        PersonalInfoActivity info = launch(PersonalInfoActivity.class);
        tap(info, R.id.layout_setting_bank_card);
        MyBankCardActivity cards = next(info, MyBankCardActivity.class);
        // The list loads from the server when it starts. Waiting for exactly one query call makes
        // sure the empty answer has arrived before the add row is checked.
        waitFor("the card list", () -> server.calls("api/v2/user/queryLotUserBankInfo").size() == 1);
        waitFor("the empty card list", () -> shown(cards, R.id.layout_my_bank_card_add));
        assertTrue(shown(cards, R.id.layout_my_bank_card_add));
        assertFalse(shown(cards, R.id.recycler_my_bank_card));

        tap(cards, R.id.layout_my_bank_card_add);
        // The request intent is peeked before next() consumes it, because it is needed later to
        // hand the bind screen's result back to the list.
        Intent request = shadowOf(cards).peekNextStartedActivityForResult().intent;
        BindBankCardActivity bind = next(cards, BindBankCardActivity.class);
        type(bind, R.id.edit_bind_bank_real_name, "张三");
        type(bind, R.id.edit_bind_bank_number, "6222021234567890123");
        // A tap on the card info row looks the number up. The bank name row appears only once the
        // server has answered for that number.
        tap(bind, R.id.layout_bind_bank_card_info);
        waitFor("the bank of the number", () -> shown(bind, R.id.layout_bind_bank_bankName));
        assertEquals("中国工商银行", ((EditText) bind.findViewById(R.id.edit_bind_bank_bankName)).getText().toString());
        type(bind, R.id.edit_bind_bank_name, "北京朝阳支行");
        ((CheckBox) bind.findViewById(R.id.checkbox_bind_bank_card)).setChecked(true);
        idle();
        tap(bind, R.id.btn_bind_bank_card_confirm);
        waitForFinish(bind);
        assertEquals("银行卡绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        JsonObject card = storedUser(DEMO).getAsJsonArray("bankList").get(0).getAsJsonObject();
        assertEquals("张三", card.get("accountName").getAsString());
        assertEquals("北京朝阳支行", card.get("openBankName").getAsString());
        // Binding also saves the account name as the real name in the app settings.
        assertEquals("张三", AppSettings.RealNamePrefs.get(app));

        // Robolectric does not pass a result back to the starting activity on its own, so the OK
        // result is delivered by hand. The list answers it by loading the cards again.
        shadowOf(cards).receiveResult(request, Activity.RESULT_OK, null);
        waitFor("the card in the list", () -> shown(cards, R.id.recycler_my_bank_card));
        List<String> row = texts(cards.findViewById(R.id.recycler_my_bank_card));
        // The row masks the holder name down to its last character and keeps the first four and
        // last four digits of the number. A 19-digit number therefore shows 4 digits, 11 stars and
        // 4 digits.
        assertTrue(row.toString(), row.containsAll(java.util.Arrays.asList("*三", "中国工商银行", "6222***********0123", "北京朝阳支行")));
        assertFalse(shown(cards, R.id.layout_my_bank_card_add));
    }

    @Test
    public void theNumberIsCheckedAndAnUnknownBankIsTypedIn() {
        signIn(DEMO, DEMO_PASSWORD);
        BindBankCardActivity bind = launch(BindBankCardActivity.class);
        tap(bind, R.id.layout_bind_bank_card_info);
        // An empty number only gets a toast. A 12-digit number falls short of the 16 to 19 digit
        // range. Neither case reaches the server, as the zero call count shows.
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.edit_bind_bank_number, "622202123456");
        tap(bind, R.id.layout_bind_bank_card_info);
        assertEquals("请输入16至19位银行卡号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("api/v2/user/queryBankFrom").size());

        // the server doesn't know the bank: its row opens empty; a changed number closes it again
        type(bind, R.id.edit_bind_bank_number, "9999001234567891");
        tap(bind, R.id.layout_bind_bank_card_info);
        waitFor("the bank name row", () -> shown(bind, R.id.layout_bind_bank_bankName));
        assertEquals("", ((EditText) bind.findViewById(R.id.edit_bind_bank_bankName)).getText().toString());
        // Changing the number after a lookup hides the bank name row again and brings back the
        // query row, so another lookup is needed before binding.
        type(bind, R.id.edit_bind_bank_number, "9999001234567890");
        assertFalse(shown(bind, R.id.layout_bind_bank_bankName));
        assertTrue(shown(bind, R.id.layout_bind_bank_query_bankNo));
        tap(bind, R.id.layout_bind_bank_card_info);
        waitFor("the bank name row", () -> shown(bind, R.id.layout_bind_bank_bankName));

        // the card isn't sent while a field is missing; the typed bank name goes with it
        type(bind, R.id.edit_bind_bank_real_name, "张三");
        type(bind, R.id.edit_bind_bank_name, "城东支行");
        ((CheckBox) bind.findViewById(R.id.checkbox_bind_bank_card)).setChecked(true);
        idle();
        // The bank name is still empty here, so confirm must not send the bind call. idleFor gives
        // any request time to appear before the calls are counted.
        tap(bind, R.id.btn_bind_bank_card_confirm);
        idleFor(300);
        assertEquals(0, server.calls("api/v2/user/bandingBankInfo").size());
        // Once the bank name is typed, confirm sends it. The store keeps that name along with the
        // number exactly as it was typed.
        type(bind, R.id.edit_bind_bank_bankName, "城东农商银行");
        tap(bind, R.id.btn_bind_bank_card_confirm);
        waitForFinish(bind);
        JsonObject card = storedUser(DEMO).getAsJsonArray("bankList").get(0).getAsJsonObject();
        assertEquals("城东农商银行", card.get("bankName").getAsString());
        assertEquals("9999001234567890", card.get("bankNo").getAsString());
    }
}
