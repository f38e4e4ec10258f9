/*
 * Save handler for MyFragment's nickname dialog. An empty trimmed name shows a toast and puts
 * focus back in the field. A name equal to the one shown just closes the dialog. Any other name
 * goes to fragment.loadUserData.
 */
package com.solmezo.yangche_user.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class NicknameSaveListener implements View.OnClickListener {
    final MyFragment fragment;

    NicknameSaveListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String newName = fragment.nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            Toast.makeText(fragment.context, "昵称不能为空，请重新输入！", Toast.LENGTH_SHORT).show();
            fragment.nameEdit.requestFocus();
            return;
        }
        // 未做修改
        if (newName.equals(fragment.userNameView.getText().toString())) {
            fragment.editDialog.dismiss();
            return;
        }
        fragment.loadUserData(newName);
    }
}
