/*
 * Robolectric tests that drive the charge screens as the signed-in demo user and check what the
 * screens show and what reaches the test server. Most tests start in openChannels, pick a channel
 * in the charge centre, fill in an amount or a form, and submit. They then read the request
 * through lastBody and the new order through lastRecord, which only hold the new values once
 * waitForNext has seen the next screen start. Other checks cover local validation (a toast, no
 * request and no new screen), the clipboard, and each screen's queue of started intents. Helpers
 * such as click, next, waitFor and texts come from the base classes.
 */
package com.cp99.tz01.lottery.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.personalCenter.charge.ChargeActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.charge.ChargeBankActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.charge.ChargeExplainActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.charge.ChargeOffPayedActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.charge.ChargeOfflineActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.charge.ChargeOfflineActivity2;
import com.cp99.tz01.lottery.ui.activity.personalCenter.charge.ChargeOnlineActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.charge.ChargeTypeActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.recharge.RechargeRecordActivity;
import com.cp99.tz01.lottery.ui.fragment.charge.BankChargeSuccessActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ChargeTest extends MoneyTestCase {

    /** The charge types screen, then one type's channels in the charge centre. */
    private Activity openChannels(String type) {
        // Signing in comes first so the types screen has a user to load. waitForText blocks until
        // the type's label exists, because a click before that would find no view. next(types)
        // takes the activity that the click started, and the class check fails early if the type
        // opened anything other than the charge centre.
        signInDemo();
        ChargeTypeActivity types = launch(ChargeTypeActivity.class);
        waitForText(types, type);
        click(textView(types, type));
        Activity charge = next(types);
        assertEquals(ChargeActivity.class, charge.getClass());
        return charge;
    }

    /**
     * Reads the last element of the store's rechargeRecords array, which these tests take to be
     * the order just created. With an empty array the index is -1 and get throws.
     */
    private JsonObject lastRecord() {
        JsonArray records = server.store().getAsJsonArray("rechargeRecords");
        return records.get(records.size() - 1).getAsJsonObject();
    }

    /**
     * Checks the types screen header and its entries, including one whose label carries a
     * parenthesised note. It then checks that the transfer type lists the bank account, the wallet
     * account and the card account, and that the detail link starts the records screen.
     */
    @Test
    public void chargeTypesShowTheUserAndOpenTheirChannels() {
        signInDemo();
        ChargeTypeActivity types = launch(ChargeTypeActivity.class);
        // Waiting for a type label means the screen's data has arrived before the whole window's
        // texts are collected. Texts read earlier would miss the user code and the value 1000.
        waitForText(types, "在线支付");
        List<String> shown = texts(types.getWindow().getDecorView());
        assertTrue(shown.contains("demo01"));
        assertTrue(shown.contains("1000"));
        assertTrue(shown.contains("转账汇款"));
        assertTrue(shown.contains("点卡充值（暂无可用渠道）"));

        click(textView(types, "转账汇款"));
        Activity charge = next(types);
        // The channel list loads after the charge centre starts, so this waits for a name from its
        // data before reading the window.
        waitForText(charge, "李明");
        shown = texts(charge.getWindow().getDecorView());
        assertEquals("转账汇款", ((android.widget.TextView) charge.findViewById(R.id.text_charge_title)).getText().toString());
        // the bank account and the QQ wallet as rows, the UnionPay account as its card
        assertTrue(shown.contains("中国工商银行"));
        assertTrue(shown.contains("转账后请填写存款人姓名"));
        assertTrue(shown.contains("QQ钱包"));
        assertTrue(shown.contains("中国银联"));
        assertTrue(shown.contains("上海浦东支行 6217000010012345678"));

        // "detail" opens the recharge records
        click(types.findViewById(R.id.text_charge_type_detail));
        assertEquals(RechargeRecordActivity.class.getName(),
                shadowOf(types).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Covers the online bank channel: the preset amount grid, the bank chooser dialog, the fields
     * of the order request, and the online page with its QR image.
     */
    @Test
    public void onlineChargeWithABankCreatesTheOrderAndShowsItsQrCode() {
        Activity charge = openChannels("在线支付");
        waitForText(charge, "网银支付");
        click(textView(charge, "网银支付"));
        // The channel's form appears only after the channel is clicked, so this waits for the
        // submit button's label.
        waitForText(charge, "立即充值");
        assertEquals("中国工商银行", ((android.widget.TextView) charge.findViewById(R.id.text_charge_bank_name)).getText().toString());

        // clickCell taps the grid cell through performItemClick, and the cell's amount is written
        // into the edit field, as the check below shows.
        clickCell(charge.findViewById(R.id.grid_charge_amount), "200元");
        assertEquals("200", ((EditText) charge.findViewById(R.id.edit_charge_money)).getText().toString());
        // the bank dialog: the second bank
        click(charge.findViewById(R.id.layout_charge_bank));
        // The dialog shown last is the bank chooser that the layout click opened.
        Dialog banks = latestDialog();
        RecyclerView list = findList(banks.getWindow().getDecorView());
        // Robolectric draws no frames, so the dialog's list is never laid out by itself. Measuring
        // it and laying it out in a 1000 by 1000 box creates row views, so that
        // findViewHolderForAdapterPosition(1) can return the second bank's holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        // Picking a bank closes the dialog and replaces the shown bank name.
        assertFalse(banks.isShowing());
        assertEquals("中国建设银行", ((android.widget.TextView) charge.findViewById(R.id.text_charge_bank_name)).getText().toString());

        click(charge.findViewById(R.id.btn_charge_submit));
        // The next screen starts only after the order request has been answered, so the body and
        // record checks below come after this wait.
        Activity online = waitForNext(charge);
        JsonObject sent = lastBody("api/v2/user/recharge");
        // The typed 200 is sent as the text of a decimal, "200.0", while the stored detail writes
        // the amount with two decimals. bankCode must follow the bank picked in the dialog, not
        // the first bank shown.
        assertEquals("200.0", sent.get("totalFee").getAsString());
        assertEquals("7", sent.get("rechargeType").getAsString());
        assertEquals("C701", sent.get("channelId").getAsString());
        assertEquals("CCB", sent.get("bankCode").getAsString());
        assertEquals("网银支付充值200.00元", lastRecord().get("totalFeeDetail").getAsString());
        assertEquals("00", lastRecord().get("status").getAsString());

        // The online page repeats the type, the channel and the amount in its "200.0" form.
        assertEquals(ChargeOnlineActivity.class, online.getClass());
        List<String> shown = texts(online.getWindow().getDecorView());
        assertTrue(shown.contains("在线支付"));
        assertTrue(shown.contains("网银支付"));
        assertTrue(shown.contains("200.0"));
        assertTrue(shown.contains("请在银行页面完成付款"));
        // the QR code is drawn from the order's url
        ImageView qr = online.findViewById(R.id.image_charge_online_qrcode);
        // The image is filled some time after the page starts, so this polls. Only a
        // BitmapDrawable passes, so a drawable of any other kind does not count as the code.
        waitFor("the QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
    }

    private static RecyclerView findList(android.view.View view) {
        // Depth-first search: the view itself is tested first, then each child in order. It
        // returns the first RecyclerView found, or null when the tree holds none.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void onlineChargeChecksTheAmountAndShowsTheServersError() {
        Activity charge = openChannels("在线支付");
        waitForText(charge, "微信扫码");
        click(textView(charge, "微信扫码"));
        EditText money = charge.findViewById(R.id.edit_charge_money);
        // Choosing this channel presets the amount to 50.
        assertEquals("50", money.getText().toString());

        // An empty field and a lone "." are both refused on the device with the same toast. The
        // empty call list then proves that neither reached the recharge path.
        money.setText("");
        click(charge.findViewById(R.id.btn_charge_submit));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        money.setText(".");
        click(charge.findViewById(R.id.btn_charge_submit));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("api/v2/user/recharge").isEmpty());

        // "0" passes the local check, so it is sent. The server's error comes back as a toast
        // after the reply, hence the wait. No screen starts, and the record count stays at 3, so
        // no order was stored.
        money.setText("0");
        click(charge.findViewById(R.id.btn_charge_submit));
        waitFor("the error", () -> "充值金额不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(charge).getNextStartedActivity());
        assertEquals(3, server.store().getAsJsonArray("rechargeRecords").size());
    }

    @Test
    public void savingTheQrCodeOpensThePayAppOnlyWhereItIsInstalled() {
        Activity charge = openChannels("在线支付");
        waitForText(charge, "微信扫码");
        click(textView(charge, "微信扫码"));
        // The preset amount is submitted unchanged.
        click(charge.findViewById(R.id.btn_charge_submit));
        Activity online = waitForNext(charge);
        assertEquals(ChargeOnlineActivity.class, online.getClass());

        click(online.findViewById(R.id.btn_charge_online_commit));
        // waitForAlert(null) accepts any showing support AlertDialog, here the alert raised after
        // the QR picture is saved.
        android.support.v7.app.AlertDialog saved = waitForAlert(null);
        assertEquals("二维码截图已保存到相册，请打开微信扫码支付", message(saved));
        click(saved.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // With no activity registered for the pay app's package, confirming only shows a toast and
        // leaves the page open.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(online.isFinishing());

        // with WeChat installed: the records open, this page closes, then WeChat starts
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // Registering an activity with a MAIN/LAUNCHER filter for that package lets the package
        // manager find it, and this is what changes the outcome of the same confirm.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wechat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wechat, launcher);
        click(online.findViewById(R.id.btn_charge_online_commit));
        // waitForAlert(saved) needs an alert other than the first one, which stays the latest
        // dialog until the new one is shown.
        click(waitForAlert(saved).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // (the last started comes first)
        assertEquals("com.tencent.mm", shadowOf(online).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(RechargeRecordActivity.class.getName(),
                shadowOf(online).getNextStartedActivity().getComponent().getClassName());
        // Besides starting both screens, the page finishes itself.
        assertTrue(online.isFinishing());
    }

    @Test
    public void transferChannelShowsTheOrderNumberToCopyAndPaid() {
        // Covers the transfer channel: an amount of 100 opens the second offline page. That page
        // shows the server's order id, copies it, and reports payment.
        Activity charge = openChannels("在线支付");
        waitForText(charge, "支付宝转账");
        click(textView(charge, "支付宝转账"));
        ((EditText) charge.findViewById(R.id.edit_charge_money)).setText("100");
        click(charge.findViewById(R.id.btn_charge_submit));
        Activity offline = waitForNext(charge);
        assertEquals(ChargeOfflineActivity2.class, offline.getClass());

        // The id comes from the newest stored record and must appear both on the page and on the
        // clipboard after the copy link is clicked.
        String order = lastRecord().get("userRechargeId").getAsString();
        List<String> shown = texts(offline.getWindow().getDecorView());
        assertTrue(shown.contains("在线支付"));
        assertTrue(shown.contains("100.0"));
        assertTrue(shown.contains(order));
        assertTrue(shown.contains("打开支付宝"));

        click(offline.findViewById(R.id.text_charge_offline_copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(order, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The paid link starts the success screen with the amount in its "100.0" form and finishes
        // the transfer page.
        click(offline.findViewById(R.id.text_charge_offline_success));
        Activity success = next(offline);
        assertEquals(BankChargeSuccessActivity.class, success.getClass());
        assertTrue(texts(success.getWindow().getDecorView()).contains("充值金额100.0元"));
        assertTrue(offline.isFinishing());
    }

    @Test
    public void bankTransferIsSubmittedAndItsOrderCanBeViewed() {
        Activity charge = openChannels("转账汇款");
        waitForText(charge, "中国工商银行");
        click(textView(charge, "中国工商银行"));
        // Clicking a bank row opens the bank transfer form. The wait for the method label lets its
        // method grid fill before the texts are read.
        Activity bank = next(charge);
        assertEquals(ChargeBankActivity.class, bank.getClass());
        waitForText(bank, "ATM转账");
        List<String> shown = texts(bank.getWindow().getDecorView());
        assertTrue(shown.contains("王建国"));
        assertTrue(shown.contains("6222020200112233445"));
        assertTrue(shown.contains("北京朝阳支行"));

        click(bank.findViewById(R.id.text_charge_bank_copy_account_no));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy link puts the account number on the clipboard without spaces, exactly as shown.
        assertEquals("6222020200112233445", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        clickCell(bank.findViewById(R.id.grid_charge_bank_type), "ATM转账");
        click(bank.findViewById(R.id.layout_charge_bank_date));
        // pickDate sets each wheel and also fires its change listener, since setValue alone does
        // not notify. Month 1 and day 2 give January 2 of the current year.
        pickDate(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), 1, 2);
        // The year is read again to build the expected prefix. For example, with the clock in 2025
        // the sent rechargeTime must start with "2025-01-02 ", and a time of day follows the
        // space.
        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        ((EditText) bank.findViewById(R.id.edit_charge_bank_money)).setText("500");
        ((EditText) bank.findViewById(R.id.edit_charge_bank_username)).setText("张三");
        click(bank.findViewById(R.id.btn_charge_bank_submit));
        Activity success = waitForNext(bank);

        JsonObject sent = lastBody("api/v2/user/recharge");
        assertEquals("500.0", sent.get("totalFee").getAsString());
        assertEquals("01", sent.get("rechargeType").getAsString());
        // The account row picked in the charge centre is sent by its id, and the typed payer name
        // is sent unchanged.
        assertEquals("A101", sent.get("companyAccountId").getAsString());
        assertEquals("2", sent.get("rechargeUserType").getAsString());
        assertEquals("张三", sent.get("rechargeUsername").getAsString());
        assertTrue(sent.get("rechargeTime").getAsString().startsWith(year + "-01-02 "));
        assertEquals("中国工商银行充值500.00元", lastRecord().get("totalFeeDetail").getAsString());

        assertEquals(BankChargeSuccessActivity.class, success.getClass());
        // This success screen shows the amount as typed, "500", while the transfer page in the
        // test above passed "100.0".
        assertTrue(texts(success.getWindow().getDecorView()).contains("充值金额500元"));
        assertTrue(bank.isFinishing());
        click(success.findViewById(R.id.btn_charge_bank_success_submit));
        // The success button opens the records, where the new order must appear together with its
        // review status text.
        Activity records = next(success);
        assertEquals(RechargeRecordActivity.class, records.getClass());
        waitForText(records, "中国工商银行充值500.00元");
        assertTrue(texts(records.getWindow().getDecorView()).contains("待审核"));
    }

    @Test
    public void bankTransferAsksForTheAmountAndThePayersName() {
        Activity charge = openChannels("转账汇款");
        waitForText(charge, "中国工商银行");
        click(textView(charge, "中国工商银行"));
        Activity bank = next(charge);
        waitForText(bank, "ATM转账");

        click(bank.findViewById(R.id.btn_charge_bank_submit));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) bank.findViewById(R.id.edit_charge_bank_money)).setText("500");
        click(bank.findViewById(R.id.btn_charge_bank_submit));
        assertEquals("请输入存款人姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("api/v2/user/recharge").isEmpty());
        assertNull(shadowOf(bank).getNextStartedActivity());
    }

    @Test
    public void walletTransferFormLeadsToTheQrPageWithItsAmount() {
        Activity charge = openChannels("转账汇款");
        waitForText(charge, "QQ钱包");
        click(textView(charge, "QQ钱包"));
        Activity form = next(charge);
        assertEquals(ChargeOffPayedActivity.class, form.getClass());
        assertTrue(texts(form.getWindow().getDecorView()).contains("转账汇款"));

        ((EditText) form.findViewById(R.id.edit_bank_transfer_money)).setText("300");
        click(form.findViewById(R.id.btn_bank_transfer_submit));
        assertEquals("请输入存款人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_bank_transfer_username)).setText("李四");
        click(form.findViewById(R.id.btn_bank_transfer_submit));
        // The order is created before the QR page starts, so the body and record checks follow
        // this wait.
        Activity qr = waitForNext(form);

        JsonObject sent = lastBody("api/v2/user/recharge");
        assertEquals("300.0", sent.get("totalFee").getAsString());
        assertEquals("01", sent.get("rechargeType").getAsString());
        assertEquals("A103", sent.get("companyAccountId").getAsString());
        assertEquals("李四", sent.get("rechargeUsername").getAsString());
        assertEquals("QQ钱包充值300.00元", lastRecord().get("totalFeeDetail").getAsString());

        assertEquals(ChargeOfflineActivity.class, qr.getClass());
        List<String> shown = texts(qr.getWindow().getDecorView());
        assertTrue(shown.contains("转账汇款"));
        assertTrue(shown.contains("QQ钱包"));
        assertTrue(shown.contains("保存二维码后打开QQ扫一扫完成付款"));
        assertTrue(shown.contains("300.0"));

        // saving names QQ, whose app is not installed here
        click(qr.findViewById(R.id.btn_charge_online_commit));
        android.support.v7.app.AlertDialog saved = waitForAlert(null);
        assertEquals("二维码截图已保存到相册，请打开QQ扫码支付", message(saved));
        click(saved.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());

        // The has-paid button opens the success screen with the amount as typed, "300".
        click(qr.findViewById(R.id.btn_charge_online_has_pay));
        Activity success = next(qr);
        assertEquals(BankChargeSuccessActivity.class, success.getClass());
        assertTrue(texts(success.getWindow().getDecorView()).contains("充值金额300元"));
    }

    @Test
    public void unionPayAccountOpensItsQrPage() {
        Activity charge = openChannels("转账汇款");
        waitForText(charge, "中国银联");
        click(textView(charge, "中国银联"));
        Activity qr = next(charge);
        assertEquals(ChargeOfflineActivity.class, qr.getClass());
        List<String> shown = texts(qr.getWindow().getDecorView());
        assertTrue(shown.contains("转账汇款"));
        assertTrue(shown.contains("中国银联"));
        assertTrue(shown.contains("使用云闪付扫码或向该卡转账"));
        android.widget.ImageView picture = qr.findViewById(R.id.image_charge_online_qrcode);
        waitFor("the account's QR picture", () -> picture.getDrawable() != null);
        // no amount was entered on this path: the amount row stays hidden
        assertFalse(qr.findViewById(R.id.layout_charge_online_money_amount).isShown());
        assertTrue(server.calls("api/v2/user/recharge").isEmpty());
    }

    @Test
    public void chargeExplanationOpensFromTheChargeCentre() {
        // Only the opening of the first numbered item is matched. The back button must finish the
        // explanation screen.
        Activity charge = openChannels("在线支付");
        click(charge.findViewById(R.id.text_charge_explain));
        Activity explain = next(charge);
        assertEquals(ChargeExplainActivity.class, explain.getClass());
        assertTrue(texts(explain.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.startsWith("1. 选择充值方式后")));
        click(explain.findViewById(R.id.back_charge_explain));
        assertTrue(explain.isFinishing());
    }

    @Test
    public void successScreenOpensTheOrdersOnlyForASignedInPlayer() {
        // The success screen is launched directly with the amount under the "value" extra, so no
        // charge flow is needed.
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("value", "100");

        BankChargeSuccessActivity signedOut = launch(BankChargeSuccessActivity.class, extras);
        // Signed out, the records button shows a sign-in toast, starts nothing and finishes the
        // screen.
        click(signedOut.findViewById(R.id.btn_charge_bank_success_submit));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signedOut).getNextStartedActivity());
        assertTrue(signedOut.isFinishing());

        signInDemo();
        // Signed in with the agent flag saved as true, the same button gives a different refusal,
        // again starts nothing, and finishes the screen.
        com.cp99.tz01.lottery.base.AppSettings.AgentFlagPrefs.save(true, app);
        BankChargeSuccessActivity agent = launch(BankChargeSuccessActivity.class, extras);
        click(agent.findViewById(R.id.btn_charge_bank_success_submit));
        assertEquals("试玩账号无法使用此功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(agent).getNextStartedActivity());
        assertTrue(agent.isFinishing());
    }
}
