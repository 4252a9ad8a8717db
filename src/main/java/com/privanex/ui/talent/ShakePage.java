/*
 * The three screens of the shake flow, compared against the activity's page field to choose
 * animation steps.
 */
package com.privanex.ui.talent;

enum ShakePage {
    FirstPage, TalentCardPage, CardNegativePage
}
