/*
 * Drives the withdraw screen against the test server: each test signs in the demo user and sets a
 * fund password, most also bind a card, then launch CashActivity, type an amount and a PIN, and
 * press commit. Assertions read the screen, the request bodies recorded under the takeFee path,
 * the latest toast, and the server's store (balance, withdrawal records, balance statement), so
 * each case checks both what was sent and what changed. The card-less test instead follows the
 * bind-card request round trip back into the same screen.
 */
package com.cp99.tz01.lottery.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.personalCenter.bindBankCard.BindBankCardActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash.CashActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash.CashLimitDesActivity;
import com.cp99.tz01.lottery.util.Md5Util;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class WithdrawTest extends MoneyTestCase {

    /**
     * Every assertion about sent withdrawals counts or reads the recorded calls to this one path.
     */
    private static final String PATH = "api/v2/user/takeFee";

    /** The demo user with a fund password and a card, on the withdraw screen. */
    private CashActivity openWithdraw() {
        signInDemo();
        setFundPassword("1234");
        bindCard("张伟", "中国建设银行", "6222021234567890");
        // The screen is launched only after the password and card exist, so it loads them when it
        // starts.
        CashActivity cash = launch(CashActivity.class);
        // Waiting for the bank name ensures the bound card's details have come back and are shown
        // before a test reads or fills the form.
        waitForText(cash, "中国建设银行");
        return cash;
    }

    /**
     * Fills both fields and presses commit without waiting, so callers idle or waitFor before
     * asserting anything.
     */
    private static void enter(CashActivity cash, String amount, String pin) {
        ((EditText) cash.findViewById(R.id.edi_cash_bank_amount)).setText(amount);
        // the digits field inside the password grid
        ((EditText) ((ViewGroup) cash.findViewById(R.id.gpv_cash_fund_password)).getChildAt(0)).setText(pin);
        click(cash.findViewById(R.id.btn_cash_commit));
    }

    @Test
    public void withdrawalIsSentWithTheHashedPasswordAndDeducted() {
        CashActivity cash = openWithdraw();
        List<String> shown = texts(cash.getWindow().getDecorView());
        // The card number is masked down to its first and last four digits: 6222021234567890 is
        // shown as 6222********7890.
        assertTrue(shown.contains("6222********7890"));
        assertTrue(shown.contains("可提现余额1000元"));
        // With a card bound, the add-card row is hidden.
        assertFalse(cash.findViewById(R.id.layout_cash_card_add).isShown());

        enter(cash, "200", "1234");
        // The screen finishes itself once the server accepts, so isFinishing marks the answer to
        // the request.
        waitFor("the withdrawal", cash::isFinishing);
        JsonObject sent = lastBody(PATH);
        // The card is sent by its id, not by its number.
        assertEquals("10001-1", sent.get("userBankId").getAsString());
        assertEquals("200", sent.get("totalFee").getAsString());
        // The PIN goes out as its MD5 hash, computed here with the same Md5Util the app uses, not
        // as the typed digits.
        assertEquals(Md5Util.md5("1234"), sent.get("payPwd").getAsString());
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        // The server deducts at once, 1000 - 200 = 800, even though the new record is still under
        // review.
        assertEquals(800.0, demoUser().get("balance").getAsDouble(), 0.001);
        JsonArray taken = server.store().getAsJsonArray("takeFeeRecords");
        // The newest record is the last element of the array.
        JsonObject record = taken.get(taken.size() - 1).getAsJsonObject();
        assertEquals(200.0, record.get("takeFee").getAsDouble(), 0.001);
        assertEquals("审核中", record.get("statusDesc").getAsString());
        JsonArray statement = server.store().getAsJsonArray("balanceDetails");
        // The statement entry is a signed string with two decimals.
        assertEquals("-200.00", statement.get(statement.size() - 1).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void wrongPasswordOrTooLargeAnAmountIsRefusedAndTheScreenStays() {
        CashActivity cash = openWithdraw();

        // three digits: nothing is sent
        enter(cash, "200", "123");
        // Idling lets the click's handling run, so an empty call list shows that no request was
        // sent rather than a slow one.
        idle();
        assertTrue(server.calls(PATH).isEmpty());

        // A four-digit wrong PIN does reach the server, which refuses it with an error toast, and
        // the screen stays open.
        enter(cash, "200", "4321");
        waitFor("the error", () -> "资金密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cash.isFinishing());

        // 2000 is more than the 1000 balance, so the server refuses it.
        enter(cash, "2000", "1234");
        waitFor("the error", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cash.isFinishing());
        // Two calls, the wrong PIN and the oversized amount; the three-digit attempt was never
        // sent.
        assertEquals(2, server.calls(PATH).size());
        // Refused requests change nothing: the balance stays 1000 and the record count stays at 1.
        assertEquals(1000.0, demoUser().get("balance").getAsDouble(), 0.001);
        assertEquals(1, server.store().getAsJsonArray("takeFeeRecords").size());
    }

    @Test
    public void unmetWagerRequirementShowsTheTipAndBlocksTheWithdrawal() {
        // The tip's figure comes from these two counts: 500 recharged minus 200 wagered leaves 300
        // still to bet.
        demoUser().addProperty("rechargeCodeQuantity", 500.0);
        demoUser().addProperty("playCodeQuantity", 200.0);
        CashActivity cash = openWithdraw();
        waitForText(cash, "您的充值打码量为500元，还需投注300元才能提现");

        // Even a correct PIN and a covered amount are blocked on the screen, and no request
        // reaches the server.
        enter(cash, "200", "1234");
        idle();
        assertTrue(server.calls(PATH).isEmpty());
        assertFalse(cash.isFinishing());
    }

    @Test
    public void withoutACardTheScreenOffersToBindOneAndShowsItAfterwards() {
        signInDemo();
        setFundPassword("1234");
        CashActivity cash = launch(CashActivity.class);
        // Without a card, the add-card prompt shows and the bank layout stays hidden.
        waitForText(cash, "添加银行卡");
        assertFalse(cash.findViewById(R.id.layout_cash_bank).isShown());

        click(cash.findViewById(R.id.layout_cash_card_add));
        ShadowActivity.IntentForResult bind = shadowOf(cash).getNextStartedActivityForResult();
        assertEquals(BindBankCardActivity.class.getName(), bind.intent.getComponent().getClassName());
        // The bind screen is started for a result with request code 1, which the result delivered
        // below answers.
        assertEquals(1, bind.requestCode);

        // The card is bound on the server directly, then RESULT_OK is delivered as if the bind
        // screen had returned, and the screen reloads and shows the card.
        bindCard("张伟", "中国建设银行", "6222021234567890");
        shadowOf(cash).receiveResult(bind.intent, Activity.RESULT_OK, new Intent());
        waitForText(cash, "中国建设银行");
        assertFalse(cash.findViewById(R.id.layout_cash_card_add).isShown());
        assertTrue(texts(cash.getWindow().getDecorView()).contains("6222********7890"));
    }

    @Test
    public void limitDescriptionOpensFromTheWithdrawScreen() {
        CashActivity cash = openWithdraw();
        click(cash.findViewById(R.id.text_cash_limit_description));
        // next(cash) starts the activity that the click launched.
        Activity limits = next(cash);
        assertEquals(CashLimitDesActivity.class, limits.getClass());
        assertTrue(texts(limits.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.startsWith("1. 提现前需绑定本人银行卡并设置资金密码。")));
        click(limits.findViewById(R.id.back_charge_limit_description));
        // The back button closes the limits screen.
        assertTrue(limits.isFinishing());
    }
}
