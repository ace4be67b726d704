/*
 * Shows saved scan history entries as rows in a RecyclerView, each with the scanned text, its date
 * and a link or text icon. onCreateViewHolder inflates a row layout whose views the holder looks
 * up once, and onBindViewHolder fills them from the list passed to the constructor, which the
 * adapter holds by reference. Row taps go by position to the listener given to
 * setItemClickListener, so that listener has to be set before any row can be tapped.
 */
package com.app.qrcode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.qrcode.R;
import com.app.qrcode.listner.RecyclerRowItemClickListener;
import com.app.qrcode.model.HistoryModel;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {

    private ArrayList<HistoryModel> arrHistory;
    private Context context;
    private RecyclerRowItemClickListener itemClickListener;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgType;
        TextView tvCode, tvDate;
        LinearLayout layMain;

        /**
         * Views are found once per holder and then reused on every bind of that holder.
         */
        public MyViewHolder(View view) {
            super(view);

            imgType = view.findViewById(R.id.img_raw_type);
            tvCode = view.findViewById(R.id.txt_raw_code);
            tvDate = view.findViewById(R.id.txt_raw_date);
            layMain = view.findViewById(R.id.lay_history);


        }
    }


    public HistoryAdapter(ArrayList<HistoryModel> data, Context context) {
        this.arrHistory = data;
        this.context = context;

    }

    @Override
    public HistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.raw_history, parent, false);

        return new HistoryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HistoryAdapter.MyViewHolder holder, final int listPosition) {
        final HistoryModel temp = arrHistory.get(listPosition);

        // A null or empty code or date is skipped, so the view keeps whatever text it already
        // shows.
        if(!TextUtils.isEmpty(temp.getCode()))
            holder.tvCode.setText(temp.getCode());
        if(!TextUtils.isEmpty(temp.getDate()))
            holder.tvDate.setText(temp.getDate());


        if(!TextUtils.isEmpty(temp.getCode()) && (temp.getCode().startsWith("http://") || temp.getCode().startsWith("https://")))
            holder.imgType.setImageResource(R.drawable.ic_link);
        else
            holder.imgType.setImageResource(R.drawable.ic_text);

        holder.layMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when the row was bound, not the holder's current
                // adapter position.
                itemClickListener.onHistoryClick(listPosition);
            }
        });



    }

    /**
     * Reads from the same list the rows are drawn from, so the index matches the tapped row's
     * position.
     */
    public HistoryModel getItem(int pos){
        return arrHistory.get(pos);
    }

    public void setItemClickListener(RecyclerRowItemClickListener rowItemClickListener) {
        this.itemClickListener = rowItemClickListener;
    }


    @Override
    public int getItemCount() {
        return arrHistory.size();
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    }
