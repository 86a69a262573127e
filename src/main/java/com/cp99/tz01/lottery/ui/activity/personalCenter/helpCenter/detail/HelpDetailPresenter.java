/*
 * Fetches one help article and hands it to the view. loadDetail wraps the id in a request and
 * calls queryAdvisoryEssayById with headers built from the context, on the IO scheduler. The
 * result comes back on the main thread: a non-null entity goes to showDetail, while null data or
 * an error becomes a centered toast. Each request's Disposable is kept so onDestroy can cancel
 * pending work before dropping the view; the other lifecycle callbacks do nothing.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.helpCenter.HelpQuestionEntity;
import com.cp99.tz01.lottery.entity.request.HelpGuideIdRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one help article by its essay id.
 */
public class HelpDetailPresenter implements HelpDetailContract.Presenter {

    private       HelpDetailContract.View2 view;
    private final Context                  context;
    /**
     * Holds the Disposable of every request started by loadDetail until onDestroy clears it.
     */
    private CompositeDisposable disposables;

    public HelpDetailPresenter( Context context, HelpDetailContract.View2 view ) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        // Clearing first disposes each request added in onHandleSubscribe, so a late reply is not
        // sent to the view that is set to null on the next line.
        disposables.clear();
        view = null;
    }

    @Override
    public void loadDetail( String essayId ) {
        HelpGuideIdRequest request = new HelpGuideIdRequest();
        request.setId( essayId );
        ApiManager.getInstance().getApiService().queryAdvisoryEssayById(
                RequestHeaders.buildHeaders( context ), request
        )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new BaseObserver<HelpQuestionEntity>( context ) {
                    @Override
                    public void onHandleSuccess( HelpQuestionEntity data ) {
                        // A successful reply with no body is reported as "no data" instead of
                        // calling showDetail with null.
                        if( data != null ) {
                            view.showDetail( data );
                        } else {
                            ToastUtils.showCenteredResource( R.string.no_data_respond, context );
                        }
                    }

                    @Override
                    public void onHandleSubscribe( Disposable d ) {
                        // Registering the disposable here is what lets onDestroy cancel this
                        // request.
                        disposables.add( d );
                    }

                    @Override
                    public void onHandleError( String errorMsg ) {
                        // A null or empty message falls back to the generic network-error string.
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
