/*
 * A no-argument ObservableBoolean that starts false; its fixed serialVersionUID keeps the
 * serialized form stable.
 */
package com.pellerex.ai.ui.common.databinding;

import androidx.databinding.ObservableBoolean;

//ObservableBoolean的子类，与FoObservableField并列，供ViewModel与布局绑定

public class FoObservableBoolean extends ObservableBoolean {

    static final long serialVersionUID = 1L;

    public FoObservableBoolean() {
        super();
    }
}
