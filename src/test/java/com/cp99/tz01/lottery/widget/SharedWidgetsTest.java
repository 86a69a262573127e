package com.cp99.tz01.lottery.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.util.ChineseCalendar;
import com.cp99.tz01.lottery.widget.dialog.DialogBuilder;
import com.cp99.tz01.lottery.widget.dialog.DialogDismissListener;
import com.cp99.tz01.lottery.widget.dialog.DialogItemClickListener;
import com.cp99.tz01.lottery.widget.dropdown.DropDownItem;
import com.cp99.tz01.lottery.widget.dropdown.DropDownPopup;
import com.cp99.tz01.lottery.widget.gridPassword.GridPasswordView;
import com.cp99.tz01.lottery.widget.guide.GuideBuilder;
import com.cp99.tz01.lottery.widget.guide.GuideComponent;
import com.cp99.tz01.lottery.widget.guide.GuideView;
import com.orhanobut.dialogplus.GridHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedWidgetsTest {

    private Activity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root, new ViewGroup.LayoutParams(1000, 1600));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void commonDialogShowsMessageButtonsAndReportsLateDismissListener() {
        final int[] clicks = new int[1];
        final int[] dismissals = new int[1];
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitleText("提示");
        dialog.setMessage("请先登录");
        dialog.setCancelable(false);
        dialog.setPositiveButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        dialog.show();
        idle();
        assertTrue(CommonDialog.isShowing);
        // Called after show(), as BettingPresenter does.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dismissals[0]++;
            }
        });

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("提示", ((TextView) shown.findViewById(R.id.text_common_dialog_title)).getText().toString());
        assertEquals("请先登录", ((TextView) shown.findViewById(R.id.text_common_dialog_message)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.btn_common_dialog_negative).getVisibility());
        shown.findViewById(R.id.btn_common_dialog_positive).performClick();
        assertEquals(1, clicks[0]);

        dialog.dismiss();
        idle();
        assertFalse(CommonDialog.isShowing);
        assertFalse(shown.isShowing());
        assertEquals(1, dismissals[0]);
    }

    @Test
    public void commonDialogContentViewReplacesMessage() {
        TextView content = new TextView(activity);
        content.setText("自定义内容");
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setContentView(content);
        dialog.setCancelable(true);
        dialog.show();
        idle();
        assertEquals(content, dialog.getContentView());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, shown.findViewById(R.id.text_common_dialog_message).getVisibility());
        assertTrue(content.getParent() == shown.findViewById(R.id.layout_common_dialog_content));
        dialog.dismiss();
    }

    @Test
    public void loadingDialogShowsMessage() {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.showLoading(R.string.widget_load_more, false);
        idle();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.widget_load_more),
                ((TextView) dialog.findViewById(R.id.text_loading_dialog_message)).getText().toString());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    private static class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Test
    public void loadMoreAdapterAddsFooterAndForwardsChanges() {
        TextAdapter inner = new TextAdapter();
        inner.items.addAll(Arrays.asList("a", "b", "c"));
        LoadMoreAdapter adapter = new LoadMoreAdapter(R.layout.load_more_item, inner);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new FrameLayout.LayoutParams(1000, 1600));
        layout(recyclerView, 1000, 1600);

        assertEquals(3, adapter.getItemCount());
        adapter.setLoadMoreVisible(true);
        layout(recyclerView, 1000, 1600);
        assertEquals(4, adapter.getItemCount());
        assertEquals(4, recyclerView.getChildCount());
        assertNotNull(recyclerView.getChildAt(3).findViewById(R.id.text_load_more));

        inner.items.add("d");
        inner.notifyItemInserted(3);
        layout(recyclerView, 1000, 1600);
        assertEquals(5, adapter.getItemCount());
        assertEquals("d", ((TextView) recyclerView.getChildAt(3)).getText().toString());

        adapter.setLoadMoreVisible(false);
        layout(recyclerView, 1000, 1600);
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void nestingGridMeasuresAllRows() {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            items.add("item" + i);
        }
        ScrollView scrollView = new ScrollView(activity);
        NestingLineGridView grid = new NestingLineGridView(activity);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        scrollView.addView(grid);
        root.addView(scrollView);
        layout(scrollView, 900, 300);
        View cell = grid.getChildAt(0);
        assertEquals(30, grid.getChildCount());
        assertEquals(10 * cell.getHeight(), grid.getHeight());
    }

    @Test
    public void chineseCalendarChangesYearAtChineseNewYear() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.FEBRUARY, 9);
        assertEquals(2023, new ChineseCalendar(c).getYear());
        c.set(2024, Calendar.FEBRUARY, 10);
        assertEquals(2024, new ChineseCalendar(c).getYear());
        c.set(2025, Calendar.JANUARY, 28);
        assertEquals(2024, new ChineseCalendar(c).getYear());
        c.set(2025, Calendar.JANUARY, 29);
        assertEquals(2025, new ChineseCalendar(c).getYear());
    }

    @Test
    public void gridPasswordCollectsDigitsAndReportsFinish() {
        final List<String> changes = new ArrayList<>();
        final String[] finished = new String[1];
        GridPasswordView view = new GridPasswordView(activity);
        root.addView(view);
        idleFor(100);
        view.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                changes.add(psw);
            }

            @Override
            public void onInputFinish(String psw) {
                finished[0] = psw;
            }
        });
        view.setInputFocusable(true);
        view.requestInputFocus();
        EditText input = (EditText) root.findFocus();
        assertNotNull(input);
        input.append("12");
        assertNull(finished[0]);
        input.append("345");
        assertEquals("1234", view.getPassWord());
        assertEquals("1234", finished[0]);
        assertEquals(Arrays.asList("12", "1234"), changes);
        assertEquals("●", ((TextView) view.getChildAt(4)).getText().toString());
        view.setInputFocusable(false);
        assertFalse(input.isFocused());
    }

    @Test
    public void marqueeScrollsUntilStopped() {
        MarqueeView marquee = new MarqueeView(activity);
        root.addView(marquee, new FrameLayout.LayoutParams(300, 60));
        marquee.setText("最新公告：欢迎光临，祝您好运连连，天天中大奖");
        layout(marquee, 300, 60);
        marquee.startScroll();
        idleFor(500);
        assertTrue(marquee.getScrollX() > 0);
        marquee.stopScroll();
        assertEquals(0, marquee.getScrollX());
    }

    @Test
    public void autoPollRecyclerScrollsByItself() {
        TextAdapter inner = new TextAdapter();
        for (int i = 0; i < 100; i++) {
            inner.items.add("row " + i);
        }
        AutoPollRecyclerView recyclerView = new AutoPollRecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(inner);
        root.addView(recyclerView, new FrameLayout.LayoutParams(1000, 300));
        layout(recyclerView, 1000, 300);
        recyclerView.start();
        idleFor(1000);
        assertTrue(recyclerView.computeVerticalScrollOffset() > 0);
        recyclerView.stop();
        int offset = recyclerView.computeVerticalScrollOffset();
        idleFor(500);
        assertEquals(offset, recyclerView.computeVerticalScrollOffset());
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void dragFloatImageDragsSnapsAndStillClicks() {
        final int[] clicks = new int[1];
        DragFloatImage image = new DragFloatImage(activity);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        root.addView(image, new FrameLayout.LayoutParams(100, 100));
        layout(root, 1000, 1600);

        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 50, 50));
        assertEquals(1, clicks[0]);

        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 400, 650));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 700, 850));
        assertEquals(650f, image.getX(), 1f);
        assertEquals(800f, image.getY(), 1f);
        image.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 700, 850));
        idleFor(1000);
        assertEquals(1, clicks[0]);
        assertEquals(900f, image.getX(), 1f);
        assertEquals(800f, image.getY(), 1f);
    }

    @Test
    public void dropDownPopupShowsItemsAndReportsSelection() {
        final DropDownItem[] selected = new DropDownItem[1];
        TextView anchor = new TextView(activity);
        anchor.setText("今天");
        root.addView(anchor, new FrameLayout.LayoutParams(200, 80));
        layout(root, 1000, 1600);

        DropDownPopup popup = new DropDownPopup(activity);
        popup.setIndicatorColor(-1);
        popup.setTextColor(0xFF333333);
        popup.setOnItemSelectListener(new DropDownPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id, DropDownItem item) {
                selected[0] = item;
            }
        });
        List<DropDownItem> items = new ArrayList<>();
        items.add(new DropDownItem(1, "今天"));
        items.add(new DropDownItem(2, "昨天"));
        popup.setItems(items);
        popup.show(anchor);
        idle();

        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        ListView list = (ListView) ((ViewGroup) window.getContentView()).getChildAt(1);
        layout(window.getContentView(), 400, 400);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        assertEquals(2, selected[0].getId());
        assertFalse(window.isShowing());
    }

    @Test
    public void guideCoversScreenAndDismissesOnTap() {
        final int[] dismissals = new int[1];
        View target = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 100);
        params.leftMargin = 400;
        params.topMargin = 300;
        root.addView(target, params);
        idle();

        final GuideView[] holder = new GuideView[1];
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(target).setHighlightRadius(150).setShape(1).setPadding(0)
                .setCancelable(false).setOverlay(false).setAnimated(false);
        builder.setDismissListener(new GuideBuilder.GuideDismissListener() {
            @Override
            public void onDismiss(ViewGroup overlay) {
                dismissals[0]++;
                holder[0].dismiss();
            }
        });
        final TextView label = new TextView(activity);
        label.setText("立即注册");
        builder.addGuide(new GuideComponent() {
            public int getStep() {
                return GuideComponent.ANCHOR_BOTTOM;
            }

            public int getFitPosition() {
                return GuideComponent.FIT_CENTER;
            }

            public int getXOffset() {
                return 0;
            }

            public int getYOffset() {
                return 0;
            }

            public View createView(android.view.LayoutInflater inflater) {
                return label;
            }
        });
        GuideView guide = builder.build();
        holder[0] = guide;
        guide.setCancelable(true);
        guide.show(activity);
        idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertTrue(guide.getParent() == decor);
        int[] targetLoc = new int[2];
        int[] labelLoc = new int[2];
        target.getLocationInWindow(targetLoc);
        label.getLocationInWindow(labelLoc);
        assertEquals(targetLoc[1] + 100, labelLoc[1]);

        guide.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        guide.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10, 10));
        assertNull(guide.getParent());
        assertEquals(1, dismissals[0]);
    }

    @Test
    public void dialogBuilderShowsGridAndReportsItemAndDismiss() {
        final int[] picked = {-1};
        final int[] dismissals = new int[1];
        GridHolder holder = new GridHolder(3);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("重庆时时彩", "北京PK10", "六合彩"));
        final DialogBuilder[] dialog = new DialogBuilder[1];
        dialog[0] = DialogBuilder.newDialog(activity).setContentHolder(holder).setAdapter(adapter)
                .setOnItemClickListener(new DialogItemClickListener() {
                    @Override
                    public void onItemClick(DialogBuilder d, Object item, View view, int position) {
                        picked[0] = position;
                        dialog[0].dismiss();
                    }
                }).setOnDismissListener(new DialogDismissListener() {
                    @Override
                    public void onDismiss(DialogBuilder d) {
                        dismissals[0]++;
                    }
                }).setCancelable(true).setFullWidth(true).setItemHeight(48).setMargin(0, 88, 0, 0).create();
        assertTrue(holder.getInflatedView() instanceof android.widget.GridView);
        dialog[0].show();
        idle();
        assertTrue(dialog[0].isShowing());
        android.widget.GridView grid = (android.widget.GridView) holder.getInflatedView();
        layout(grid, 900, 600);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        idleFor(2000);
        assertEquals(2, picked[0]);
        assertFalse(dialog[0].isShowing());
        assertEquals(1, dismissals[0]);
    }
}
