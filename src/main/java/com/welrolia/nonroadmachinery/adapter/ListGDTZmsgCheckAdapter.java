/*
 * Shows a list of site-ledger records, one inflated item_gdtz_msg row per record, each row listing
 * the record's fields as text. The RecyclerView asks getItemCount for the row count,
 * onCreateViewHolder for a new row, and onBindViewHolder to fill a row at a position. ViewHolder
 * finds the row's five text views once, and binding only copies the record's strings into them.
 */
package com.welrolia.nonroadmachinery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolia.nonroadmachinery.R;
import com.welrolia.nonroadmachinery.utils.ListTextSiteP;

import java.util.List;

/**
 * One row per ledger record of a site, showing each of its fields.
 */
public class ListGDTZmsgCheckAdapter extends RecyclerView.Adapter<ListGDTZmsgCheckAdapter.ViewHolder> {
    /**
     * The constructor keeps the caller's list itself, so later changes to it show only after the
     * caller notifies this adapter.
     */
    private final List<ListTextSiteP> list;
    private final Context context;

    public ListGDTZmsgCheckAdapter(List<ListTextSiteP> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row's root gets its layout params, and false leaves
        // attaching the row to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gdtz_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is always in 0 to getItemCount()-1, so get cannot go past the end of the
        // list.
        ListTextSiteP item = list.get(position);
        holder.vehicleType.setText(item.getVehicleType());
        holder.envLabel.setText(item.getEnvLabel());
        holder.timeOfEnter.setText(item.getTimeOfEnter());
        holder.timeOfExit.setText(item.getTimeOfExit());
        holder.gdcarmsg.setText(item.getGdcarmsg());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView vehicleType, envLabel, timeOfEnter, timeOfExit, gdcarmsg;

        ViewHolder(View itemView) {
            super(itemView);
            // The field names differ from the view ids: vehicleType fills tv_item_gdtz_state,
            // envLabel fills tv_item_gdtz_name, timeOfEnter fills tv_item_gdtz_country, and
            // timeOfExit fills tv_item_gdtz_operation.
            vehicleType = itemView.findViewById(R.id.tv_item_gdtz_state);
            envLabel = itemView.findViewById(R.id.tv_item_gdtz_name);
            timeOfEnter = itemView.findViewById(R.id.tv_item_gdtz_country);
            timeOfExit = itemView.findViewById(R.id.tv_item_gdtz_operation);
            gdcarmsg = itemView.findViewById(R.id.tv_item_gdtz_gdcarmsg);
        }
    }
}
