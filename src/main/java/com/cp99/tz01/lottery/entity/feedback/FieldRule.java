package com.cp99.tz01.lottery.entity.feedback;

/**
 * Whether a register field is shown and whether it must be filled in.
 */
public class FieldRule {
    /**
     * Both are false when unset, which reads as hidden and optional.
     */
    private boolean show;
    private boolean need;

    public boolean isShow() {
        return show;
    }

    public boolean isNeed() {
        return need;
    }
}
