/*
 * Collects a user-search keyword and an optional gender and hands them to fragmentListener. The
 * search runs from either the search button or the keyboard's search action.
 */
package com.renlerio.lol.ui.xiu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renlerio.lol.base.BaseFragment;
import com.renlerio.lol.ui.listener.FragmentListener;
import com.renlerio.mc.R;

/**
 * 查找用户的条件: 关键字(昵称或UID)和性别. 点击查找后以事件600把条件交给 fragmentListener:
 * Bundle{"keyword", "gender"(男/女, 不限时没有)}
 */
public class SearchCondiationFragment extends BaseFragment implements View.OnClickListener,
        TextView.OnEditorActionListener {
    /**
     * Set by the host before the user searches; while it is null, a valid search is dropped
     * without notice.
     */
    public FragmentListener fragmentListener;
    EditText keywordEdit;
    RadioGroup genderGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_condition, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keywordEdit = (EditText) view.findViewById(R.id.search_condition_keyword_et);
        genderGroup = (RadioGroup) view.findViewById(R.id.search_condition_gender_rg);
        // The editor action listener lets the keyboard's search key trigger the same search as the
        // button.
        keywordEdit.setOnEditorActionListener(this);
        view.findViewById(R.id.search_condition_search_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_condition_search_btn) {
            search();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            // Returning true consumes the search action; other actions such as next or done fall
            // through to the default handling.
            return true;
        }
        return false;
    }

    void search() {
        // Trimming means input of only spaces counts as empty, and a keyword typed as " abc " is
        // sent as "abc".
        String keyword = keywordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword shakes the field instead of searching, and nothing is sent to the
            // listener.
            keywordEdit.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
            return;
        }
        Bundle info = new Bundle();
        info.putString("keyword", keyword);
        // The gender value is the label text from string resources, not the radio button id, so
        // the receiver has to compare against those same strings.
        switch (genderGroup.getCheckedRadioButtonId()) {
            case R.id.search_condition_gender_male_rb:
                info.putString("gender", getString(R.string.gender_male));
                break;
            case R.id.search_condition_gender_female_rb:
                info.putString("gender", getString(R.string.gender_female));
                break;
            default:
                break;
        }
        if (fragmentListener != null) {
            fragmentListener.onFragmentResult(600, info);
        }
    }
}
