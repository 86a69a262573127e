/*
 * Fetches the articles for one guide name and passes a non-empty result to the view. The request
 * runs on the IO scheduler and its result is delivered on the main thread. Each subscription joins
 * a shared CompositeDisposable, which onDestroy clears along with the view reference. An empty
 * result or an error appears as a centered toast instead of a view update.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.guide;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.helpCenter.HelpEssayEntity;
import com.cp99.tz01.lottery.entity.request.GuideQueryRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GuideDetailPresenter implements GuideDetailContract.Presenter {

    /**
     * Not final, because onDestroy sets it to null.
     */
    private       GuideDetailContract.View2 view;
    private final Context                   context;
    /**
     * Holds every request subscription so that onDestroy can cancel them all at once.
     */
    private CompositeDisposable disposables;

    public GuideDetailPresenter( Context context, GuideDetailContract.View2 view ) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        // clear disposes the current subscriptions but leaves the container usable for later ones.
        disposables.clear();
        view = null;
    }

    @Override
    public void loadDetail( String queryKey ) {
        GuideQueryRequest request = new GuideQueryRequest();
        // The name goes into the request unchanged, null included.
        request.setName( queryKey );
        ApiManager.getInstance().getApiService().queryHelpCenterByNameGuideList(
                RequestHeaders.buildHeaders( context ), request
        )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new BaseObserver( context ) {
                    @Override
                    public void onHandleSuccess( Object data ) {
                        // data is the response payload, cast to a list of articles.
                        handleGuides( ( List<HelpEssayEntity> ) data );
                    }

                    @Override
                    public void onHandleSubscribe( Disposable d ) {
                        // Registering the subscription here lets onDestroy cancel a request that
                        // is still in flight.
                        disposables.add( d );
                    }

                    public void handleGuides( List<HelpEssayEntity> dataList ) {
                        // A null list or a list of zero articles shows the no-data toast, and the
                        // view is left unchanged.
                        if( dataList != null && dataList.size() > 0 ) {
                            view.showGuides( dataList );
                        } else {
                            ToastUtils.showCenteredResource( R.string.no_data_respond, context );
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

    // region Activity lifecycle

    @Override
    public void onCreate( Bundle savedInstanceState ) {

    }

    /**
     * None of the lifecycle callbacks except onDestroy does any work here.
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
