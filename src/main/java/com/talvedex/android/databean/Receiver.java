package com.talvedex.android.databean;

/**
 * 邮件接收人（EmailBean 的接收人列表元素）
 */
public class Receiver {
}
