/*
 * Closes the fragment's editDialog on click; the field is read at click time, so it must be set
 * before then.
 */
package com.solmezo.yangche_user.fragment;

import android.view.View;

/**
 * Dismisses editDialog, the dialog NicknameSaveListener works on, without saving.
 */
class EditCancelClickListener implements View.OnClickListener {
    final MyFragment fragment;

    EditCancelClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editDialog.dismiss();
    }
}
