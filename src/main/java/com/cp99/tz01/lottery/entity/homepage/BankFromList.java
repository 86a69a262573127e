package com.cp99.tz01.lottery.entity.homepage;

/**
 * The bank a card number belongs to.
 */
public class BankFromList {
    /**
     * Null when the field is unset, as nothing in this class assigns it.
     */
    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
