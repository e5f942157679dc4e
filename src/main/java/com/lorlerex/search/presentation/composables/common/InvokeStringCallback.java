/*
 * Defers a string callback: invoke hands the stored value to the stored Function1 and returns
 * Unit, whatever the callback itself returned.
 */
package com.lorlerex.search.presentation.composables.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeStringCallback implements Function0 {
	public InvokeStringCallback(final int kind, final String value, final Function1 onValueChanged) {
		super();
		this.kind = kind;
		callback = onValueChanged;
		this.value = value;
	}
    Unit invokeStringCallback() {
    	callback.invoke(value);
    	return Unit.INSTANCE;
    }

    @Override
	public final Object invoke() {
		// Kind 0 and every other kind take the same branch, so the stored kind does not change the
		// outcome.
		switch(this.kind) {
		case 0:
		default:
			return invokeStringCallback();
		}
	}

	public final Function1 callback;
    public final String value;
    public final int kind;
}
