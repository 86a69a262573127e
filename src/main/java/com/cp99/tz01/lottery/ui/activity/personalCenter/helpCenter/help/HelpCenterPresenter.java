/*
 * Loads the help-center home data in two chained requests: guide categories for a fixed id, then a
 * first page of questions. The questions request goes out only after the guide request succeeds
 * with a non-null list, so a failed guide call leaves both sections empty and shows just an error
 * toast. Both requests run on the IO scheduler and deliver results on the main thread. Each
 * subscription joins the shared CompositeDisposable that onDestroy clears along with the view.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.help;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.helpCenter.AdvisoryEssayList;
import com.cp99.tz01.lottery.entity.helpCenter.HelpGuideEntity;
import com.cp99.tz01.lottery.entity.request.AdvisoryEssayRequest;
import com.cp99.tz01.lottery.entity.request.HelpGuideIdRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HelpCenterPresenter implements HelpCenterContract.Presenter {

    private       HelpCenterContract.View2 view;
    private final Context                  context;
    /**
     * Shared by both requests, so one clear in onDestroy cancels whichever of them is still
     * pending.
     */
    private CompositeDisposable disposables;

    public HelpCenterPresenter(Context context, HelpCenterContract.View2 view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        // clear disposes both requests' subscriptions, and dropping the view reference releases
        // the activity.
        disposables.clear();
        view = null;
    }

    @Override
    public void loadHelpData() {
        HelpGuideIdRequest request = new HelpGuideIdRequest();
        // The same fixed id is sent on every load; callers cannot choose it.
        request.setId( "3" );
        ApiManager.getInstance().getApiService().queryHelpCenterByIdGuideList(
                RequestHeaders.buildHeaders( context ), request
        )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new BaseObserver( context ) {
                    @Override
                    public void onHandleSuccess( Object data ) {
                        // data is the response payload, cast to a list of guide entries.
                        handleGuides( ( List<HelpGuideEntity> ) data );
                    }

                    @Override
                    public void onHandleSubscribe( Disposable d ) {
                        disposables.add( d );
                    }

                    public void handleGuides( List<HelpGuideEntity> dataList ) {
                        // An empty guide list is still shown and still triggers the question
                        // request; only a null list stops both, and it shows no toast.
                        if( dataList != null ) {
                            // The list is copied because the view contract takes an ArrayList,
                            // which the activity can put into fragment arguments.
                            view.showGuides( new ArrayList<>( dataList ) );
                            // Questions are requested only from here, so they always follow a
                            // guide update and their fragment is added after the guide fragment.
                            loadQuestions();
                        }
                    }

                    @Override
                    public void onHandleError( String errorMsg ) {
                        // An empty error message falls back to the generic network error text;
                        // otherwise the server's message is shown.
                        if( TextUtils.isEmpty( errorMsg ) ) {
                            ToastUtils.showCenteredResource( R.string.network_error, context );
                        } else {
                            ToastUtils.showCentered( errorMsg, context );
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                } );
    }

    /**
     * Reached only from a successful guide load, so a failed guide request means no question
     * request is made.
     */
    private void loadQuestions() {
        AdvisoryEssayRequest	request	 = new AdvisoryEssayRequest();
        // Questions are fetched as type "05", first page 1, five items at most.
        request.setType( "05" );
        request.setCurrent( 1 );
        request.setSize( 5 );
        ApiManager.getInstance().getApiService().queryAdvisoryEssayList(
                RequestHeaders.buildHeaders( context ), request
        )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new BaseObserver( context ) {
                    @Override
                    public void onHandleSuccess( Object data ) {
                        // data is the response payload, cast to the paged question result.
                        handleQuestions( ( AdvisoryEssayList ) data );
                    }

                    @Override
                    public void onHandleSubscribe( Disposable d ) {
                        // Added to the same container as the guide request, so onDestroy cancels
                        // this one as well.
                        disposables.add( d );
                    }

                    public void handleQuestions( AdvisoryEssayList dataList ) {
                        // A null payload, a null list or an empty list leaves the questions
                        // section out silently; a page with zero items adds no fragment and shows
                        // no toast.
                        if( dataList != null && dataList.getList() != null && dataList.getList().size() > 0 ) {
                            view.showQuestions( new ArrayList<>( dataList.getList() ) );
                        }
                    }

                    @Override
                    public void onHandleError( String errorMsg ) {
                        // Errors are handled the same way as in the guide request, but the guides
                        // that are already shown stay on screen.
                        if( TextUtils.isEmpty( errorMsg ) ) {
                            ToastUtils.showCenteredResource( R.string.network_error, context );
                        } else {
                            ToastUtils.showCentered( errorMsg, context );
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                } );
    }

    // region Activity lifecycle

    @Override
    public void onCreate( Bundle savedInstanceState ) {

    }

    /**
     * These lifecycle callbacks hold no work; only onDestroy does any cleanup.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    // endregion
}
