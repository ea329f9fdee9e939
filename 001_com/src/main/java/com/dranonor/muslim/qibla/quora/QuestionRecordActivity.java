/*
 * Shows a history screen of per-day quiz results. The activity hides the inherited title bar and
 * binds its own title row and header. In initData it reads the daily records from
 * QuestionRepository on a new thread and hands them, on the main thread, to the nested adapter.
 * The adapter turns each QuestionRecordModel into a row of date, total, correct and incorrect
 * counts, using a ViewHolder whose view ids mirror the header's.
 */
package com.dranonor.muslim.qibla.quora;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.almelia.base.activity.BusinessListActivity;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.caltezo.adapter.CommonBaseViewHolder;
import com.muslim.prayertimes.qibla.app.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import unnamed.DebugLog;
import unnamed.DimensionUtils;
import unnamed.QuestionRepository;

public class QuestionRecordActivity extends BusinessListActivity<QuestionRecordActivity.QuestionRecordAdapter> {

    public ConstraintLayout titleLayout;
    public TextView titleView;
    public TextView dateView;
    public TextView countView;
    public TextView correctView;
    public TextView incorrectView;
    public ImageView backButton;
    public RecyclerView listView;

    /**
     * Looks up views from activity_question_record, so it must run after the content view is set,
     * since findViewById returns null before that. The fields stay null until initView calls it.
     */
    private void bindViews() {
        backButton = findViewById(R.id.ivBack);
        titleLayout = findViewById(R.id.titleLayout);
        titleView = findViewById(R.id.tvTitle);
        dateView = findViewById(R.id.tvDate);
        countView = findViewById(R.id.tvCount);
        correctView = findViewById(R.id.tvCorrectCount);
        incorrectView = findViewById(R.id.tvIncorrectCount);
        listView = findViewById(R.id.list);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_record;
    }

    @Override
    public QuestionRecordAdapter createAdapter() {
        // Starts with no data source and no click listener; rows appear only once initData calls
        // replaceItems.
        return new QuestionRecordAdapter(this, null, null);
    }

    @Override
    public void initData() {
        super.initData();

        // The repository read runs on a new thread to keep it off the main thread, and results are
        // observed on the main thread because adapter updates touch views. The subscription is
        // handed to addDisposable so the base activity holds it.
        addDisposable(Observable.create(new ObservableOnSubscribe<List<QuestionRecordModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<QuestionRecordModel>> emitter) {
                emitter.onNext(QuestionRepository.getInstance().getDailyRecords());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<QuestionRecordModel>>() {
            @Override
            public void accept(List<QuestionRecordModel> questionRecordModels) {

                // replaceItems swaps the list contents and notifyDataSetChanged redraws every row;
                // both helper getters return the same adapter field.
                getListAdapter().replaceItems(questionRecordModels);
                getRecordAdapter().notifyDataSetChanged();

            }
        },
                throwable -> {
                    // A failed read is only logged, so the list keeps whatever it showed before.
                    logError(throwable);

                }));
    }

    private QuestionRecordAdapter getListAdapter() {
        return this.adapter;
    }

    private QuestionRecordAdapter getRecordAdapter() {
        return this.adapter;
    }

    private static void logError(Throwable s) {
        DebugLog.e(s);
    }


    @Override
    public void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        // The layout supplies its own title row and back button, so the inherited title bar is
        // hidden.
        getTitleBar().setVisible(false);
    }

    @Override
    public void initView() {
        bindViews();
        titleView.setText(R.string.history);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The top margin equals the status bar height, so the title row is not drawn beneath it;
        // this has to run after initView has bound titleLayout.
        contentView.setBackgroundColor(getResources().getColor(R.color.question_content));
        // Push the title layout below the status bar
        ((ViewGroup.MarginLayoutParams)titleLayout.getLayoutParams()).topMargin = DimensionUtils.getStatusBarHeight(context);
        dateView.setText(R.string.date);
        correctView.setText(R.string.correct);
        incorrectView.setText(R.string.wrong);

        // setTextSize with one argument uses scaled pixels, so these labels are 22sp; countView
        // keeps the text and size from the layout.
        dateView.setTextSize(22);
        correctView.setTextSize(22);
        incorrectView.setTextSize(22);

        // Attaches the same finish behaviour that bindViews already set; this later listener
        // replaces the earlier one.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Renders each item in the base adapter's list as one row. Every item must be a
     * QuestionRecordModel, since bindItem casts without checking.
     */
    public static class QuestionRecordAdapter extends BaseRecycleViewAdapter {

        public QuestionRecordAdapter(Context context, List dataSource, OnItemClickListener onItemClickListener) {
            super(context, dataSource, onItemClickListener);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_list_question_record;
        }

        @Override
        public void onBindItem(CommonBaseViewHolder holder, int realPosition, int layoutId) {
            // The cast holds because createHolder always builds this class's ViewHolder.
            bindItem((ViewHolder) holder,realPosition,layoutId);
        }

        @Override
        public ViewHolder createHolder(View view, int viewType) {
            return new ViewHolder(view);
        }

        public void bindItem(ViewHolder holder, int position, int layoutId) {
            QuestionRecordModel dayRecord = (QuestionRecordModel) getItem(position);
            holder.dateView.setText(dayRecord.getDate());
            // The total is derived, not stored: a record with 7 correct and 3 incorrect shows 10.
            // String.valueOf is needed because setText with an int would be read as a string
            // resource id.
            holder.countView.setText(String.valueOf(dayRecord.getCorrect()+dayRecord.getInCorrect()));
            holder.correctView.setText(String.valueOf(dayRecord.getCorrect()));
            holder.incorrectView.setText(String.valueOf(dayRecord.getInCorrect()));
        }


        /**
         * Holds a row's four text views, looked up once per inflated item view so that rebinding
         * reuses them.
         */
        public static class ViewHolder extends CommonBaseViewHolder {

            public TextView dateView;
            public TextView countView;
            public TextView correctView;
            public TextView incorrectView;

            public ViewHolder(View itemView) {
                super(itemView);
                bindViews(itemView);
            }

            private void bindViews(View view) {
                dateView = view.findViewById(R.id.tvDate);
                countView = view.findViewById(R.id.tvCount);
                correctView = view.findViewById(R.id.tvCorrectCount);
                incorrectView = view.findViewById(R.id.tvIncorrectCount);
            }
        }
    }

}
