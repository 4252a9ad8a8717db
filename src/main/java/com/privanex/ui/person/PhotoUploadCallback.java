/*
 * Upload result callback for EditInfoActivity: info must be a ResponseBody, since it is cast
 * without a check, and its error message is shown as a toast.
 */
package com.privanex.ui.person;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.ResponseBody;

// 上传头像的回调: 提示服务器返回的信息
class PhotoUploadCallback implements InfoCallback {
    final EditInfoActivity owner;

    PhotoUploadCallback(EditInfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleInfo(Object info) {
        owner.showToast(((ResponseBody) info).getErrorMessage());
    }
}
