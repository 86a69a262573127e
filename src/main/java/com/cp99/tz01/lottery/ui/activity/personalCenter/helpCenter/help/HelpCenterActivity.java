/*
 * Help-center home screen: loads guide categories and then a short list of questions into one
 * container, and opens GuideDetailActivity for the chosen guide. The presenter calls showGuides
 * first, which replaces whatever fragments sit in the container with a HelpGuideFragment. Only
 * after the guides arrive does it call showQuestions, which adds a HelpQuestionFragment after that
 * one. Lifecycle callbacks are forwarded to the presenter, so onDestroy stops its requests.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.help;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.helpCenter.HelpGuideEntity;
import com.cp99.tz01.lottery.entity.helpCenter.HelpQuestionEntity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.guide.GuideDetailActivity;
import com.cp99.tz01.lottery.ui.fragment.helpCenter.HelpGuideFragment;
import com.cp99.tz01.lottery.ui.fragment.helpCenter.HelpQuestionFragment;

import java.util.ArrayList;

public class HelpCenterActivity extends BaseActivity implements HelpCenterContract.View2, HelpGuideFragment.OnGuideSelectedListener {

    @BindView(R.id.layout_help_center_container)
    LinearLayout containerLayout;

    private HelpCenterContract.Presenter presenter;
    /**
     * Set in onCreate before loading starts; both show methods use it to build their transactions.
     */
    private FragmentManager		  fragmentManager;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_help_center );
        presenter = new HelpCenterPresenter( this, this );

        presenter.onCreate( savedInstanceState );
        fragmentManager = getSupportFragmentManager();
        presenter.loadHelpData();
    }

    @Override
    public void onStart() {
        super.onStart();

        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();

        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();

        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();

        super.onDestroy();
    }

    @OnClick(R.id.back_help_center)
    void onClick( View view ) {
        if( view.getId() == R.id.back_help_center ) {
            finish();
        }
    }

    @Override
    public void showGuides( ArrayList<HelpGuideEntity> buffList ) {
        // Clears plain child views; fragments already attached to the container are removed
        // separately below.
        containerLayout.removeAllViews();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HelpGuideFragment	guideFragment	  = new HelpGuideFragment();

        Bundle argumentBundle = new Bundle();
        // The guide list is passed to the fragment as a parcelable list under the key "data".
        argumentBundle.putParcelableArrayList( "data", buffList );

        guideFragment.setArguments( argumentBundle );
        guideFragment.setOnGuideSelectedListener( this );
        // Removing every fragment attached to the container means a repeated showGuides leaves one
        // guide fragment instead of a stack of copies. Any question fragment is removed too, until
        // showQuestions adds one again.
        for( Fragment oldFragment : fragmentManager.getFragments() ) {
            if( oldFragment.getId() == R.id.layout_help_center_container ) {
                fragmentTransaction.remove( oldFragment );
            }
        }
        fragmentTransaction.add( R.id.layout_help_center_container, guideFragment );
        // commitAllowingStateLoss lets the change go through even if the response arrives after
        // the activity saved its state, at the cost of that change not being restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showQuestions( ArrayList<HelpQuestionEntity> buffList ) {
        // Nothing is removed here: the question fragment is added after the guide fragment, so
        // both share the container in that order.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HelpQuestionFragment	questionFragment	  = new HelpQuestionFragment();

        Bundle argumentBundle = new Bundle();
        argumentBundle.putParcelableArrayList( "data", buffList );

        questionFragment.setArguments( argumentBundle );
        fragmentTransaction.add( R.id.layout_help_center_container, questionFragment );
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onGuideSelected( HelpGuideEntity guideItem ) {
        // The guide's name becomes the "value" extra, which GuideDetailActivity uses as its title
        // suffix and its query.
        Bundle argument = new Bundle();
        argument.putString( "value", guideItem.getName() );
        openActivity( GuideDetailActivity.class, argument );
    }
}
