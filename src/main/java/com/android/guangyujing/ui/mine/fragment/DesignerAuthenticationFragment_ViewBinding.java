/*
 * Connects the four EditText fields of DesignerAuthenticationFragment to the views with matching
 * ids in the inflated layout, and nulls them again on unbind.
 */
package com.android.guangyujing.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.guangyujing.R;

public class DesignerAuthenticationFragment_ViewBinding<T extends DesignerAuthenticationFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails with an exception naming the field if the id is absent from source or the
     * view is not an EditText, so the layout must keep all four ids.
     */
    public DesignerAuthenticationFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.etDesignerName = Utils.findRequiredViewAsType(source, R.id.et_designer_name, "field 'etDesignerName'", EditText.class);
        target.etDesignerContacts = Utils.findRequiredViewAsType(source, R.id.et_designer_contacts, "field 'etDesignerContacts'", EditText.class);
        target.etDesignerCompany = Utils.findRequiredViewAsType(source, R.id.et_designer_company, "field 'etDesignerCompany'", EditText.class);
        target.etProductionDesc = Utils.findRequiredViewAsType(source, R.id.et_production_desc, "field 'etProductionDesc'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: unbind nulls it last, so a second call fails here
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etDesignerName = null;
        target.etDesignerContacts = null;
        target.etDesignerCompany = null;
        target.etProductionDesc = null;

        this.target = null;
    }
}
