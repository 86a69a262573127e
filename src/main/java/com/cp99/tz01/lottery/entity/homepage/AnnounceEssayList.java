/*
 * Wraps a page of NoticeEntity items in one list field read through getList.
 */
package com.cp99.tz01.lottery.entity.homepage;

import java.util.List;

/**
 * One page of notices.
 */
public class AnnounceEssayList {
    private List<NoticeEntity> list;

    public List<NoticeEntity> getList() {
        return list;
    }
}
