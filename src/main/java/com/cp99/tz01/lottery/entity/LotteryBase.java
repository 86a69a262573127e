/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.cp99.tz01.lottery.entity;

public class LotteryBase {
}
