/*
 * Declares no members, so any instance holds no data of its own.
 */
package com.cp99.tz01.lottery.model;

public class EmptyModel {
}
