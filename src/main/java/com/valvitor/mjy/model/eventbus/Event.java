/*
 * The kinds of message that an EventMessage can carry over EventBus.
 */
package com.valvitor.mjy.model.eventbus;

public enum Event {
    loginSuccess, HEADER_DATA, MEMBER_SCORE_TRANS, CHANGE_DATA, ACTION_REFUND_CHANGE, alipayResponse, WECHAT_PAY_RESULT
}
