/*
 * Same handling as a bind result, with the unbind success message.
 */
package com.brabelio.exam.activity;

class UnbindCallback extends BindCallback {
	UnbindCallback(GoldenKeyActivity activity) {
		super(activity, "解除绑定成功");
	}
}
