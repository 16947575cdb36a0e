package com.obvonex.tests.paycard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that shows each section as a header row followed by that section's rows, in the
 * order added. Header rows are not enabled, so a tap on them does nothing.
 */
public class SeparatedListAdapter extends BaseAdapter
{
	private ArrayAdapter<String> headers;
	private List<Adapter> sections = new ArrayList<Adapter>();
	
	public SeparatedListAdapter(Context context)
	{
		headers = new ArrayAdapter<String>(context, R.layout.menu_list_header);
	}
	
	public void addSection(String title, Adapter section)
	{
		headers.add(title);
		sections.add(section);
	}
	
	/**
	 * Returns the section holding position; position[0] becomes the row within it, -1 for the header.
	 */
	private int locate(int[] position)
	{
		for (int i = 0; i < sections.size(); i++)
		{
			int size = sections.get(i).getCount() + 1;
			if (position[0] < size)
			{
				position[0]--;
				return i;
			}
			position[0] -= size;
		}
		return -1;
	}
	
	@Override
	public int getCount()
	{
		int count = 0;
		for (Adapter section : sections)
			count += section.getCount() + 1;
		return count;
	}
	
	@Override
	public Object getItem(int position)
	{
		int[] row = {position};
		int i = locate(row);
		return row[0] < 0 ? headers.getItem(i) : sections.get(i).getItem(row[0]);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	/**
	 * Type 0 is a header; each section's own types follow those of the sections before it.
	 */
	@Override
	public int getViewTypeCount()
	{
		int count = 1;
		for (Adapter section : sections)
			count += section.getViewTypeCount();
		return count;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		int[] row = {position};
		int i = locate(row);
		if (row[0] < 0)
			return 0;
		int type = 1;
		for (int j = 0; j < i; j++)
			type += sections.get(j).getViewTypeCount();
		return type + sections.get(i).getItemViewType(row[0]);
	}
	
	@Override
	public boolean areAllItemsEnabled()
	{
		return false;
	}
	
	@Override
	public boolean isEnabled(int position)
	{
		return getItemViewType(position) != 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		int[] row = {position};
		int i = locate(row);
		if (row[0] < 0)
			return headers.getView(i, convertView, parent);
		return sections.get(i).getView(row[0], convertView, parent);
	}
}
