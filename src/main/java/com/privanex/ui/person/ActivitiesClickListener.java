/*
 * Choice callback for the activities centre that ignores which choice was made and always reloads
 * the activity list with loadActivities(false).
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

// 定义了一个单击的方法回调
class ActivitiesClickListener implements ChoiceCallback {
    final ActivitiesCenterActivity activity;

    ActivitiesClickListener(ActivitiesCenterActivity activitiesCenterActivity) {
        this.activity = activitiesCenterActivity;
    }

    @Override
    public void onClick(int choice) {
        activity.loadActivities(false);
    }
}
