/*
 * Menu list on the main screen that builds MenuItem entries and groups them into sections. It
 * tells MainActivity which page to show for the checked position, and that position is kept across
 * re-creation through "curChoice".
 */
package com.obvonex.tests.paycard;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends ListFragment
{
	/**
	 * Set in onAttach and cleared in onDetach; showSelectedFragment needs it to be non-null.
	 */
	private MainActivity myActivity = null;
	private List<MenuItem> items = null;
	
    /**
     * List position of the current choice. It is 0 on a fresh start, which maps to no item and
     * shows the not-found page.
     */
    int mCurCheckPosition;

    @Override
    public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		myActivity = (MainActivity)activity;
	}
	
    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);

        if (icicle != null)
            mCurCheckPosition = icicle.getInt("curChoice", 0);
        else
        	mCurCheckPosition = 0;
    }
    
    @Override
    public void onActivityCreated(Bundle icicle)
    {
        super.onActivityCreated(icicle);
       
        createMenuItems();
        
        SeparatedListAdapter adapter = new SeparatedListAdapter(getActivity());
        ArrayAdapter<String> arr = new ArrayAdapter<String>(getActivity(), R.layout.menu_list_item);         
        // Each group entry closes the run collected before it. addSection receives that group's
        // title and the adapter holding the entries listed above it, and then a fresh adapter
        // starts. The trailing group entry is therefore what adds the last run, and entries after
        // the final group are never added.
        for (MenuItem item : items)
        	if (item.id() == MenuItem.ID_GROUP)
        	{
        		adapter.addSection(item.text(), arr);
        		arr = new ArrayAdapter<String>(getActivity(), R.layout.menu_list_item);
        	}
        	else
        		arr.add(item.text());
        
        setListAdapter(adapter);
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        
        showSelectedFragment();
    }
    


    private void createMenuItems()
    {
        items = new ArrayList<MenuItem>();
        
        items.add(new MenuItem("Устройство", MenuItem.ID_DEVICE));
        
        items.add(new MenuItem("ОБЩЕЕ", MenuItem.ID_GROUP));
        items.add(new MenuItem("Авторизация", MenuItem.ID_AUTHORIZATION));
        items.add(new MenuItem("Отчеты", MenuItem.ID_REPORT));
        items.add(new MenuItem("Состояние модема", MenuItem.ID_MODEM));
        
        items.add(new MenuItem("ОПЕРАЦИИ", MenuItem.ID_GROUP));
        items.add(new MenuItem("О программе", MenuItem.ID_ABOUT));
        
        items.add(new MenuItem("ИНФОРМАЦИЯ", MenuItem.ID_GROUP));        
    }



    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("curChoice", mCurCheckPosition);
    }
    

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        mCurCheckPosition = position;
        showSelectedFragment();
    }



	@Override
	public void onDetach()
    {
		super.onDetach();
		myActivity = null;
	}
    
    private void showSelectedFragment()
    {
    	// List positions are offset by one from items. Position 1 gives items[0], which is
    	// ID_DEVICE; position 0 gives pos -1 and the not-found page.
    	int pos = mCurCheckPosition - 1;
    	
    	if (pos >= 0 && pos < items.size())
    	{
    		int id = items.get(pos).id();
        	
        	// Choosing a group entry shows the not-found page.
        	if (id == MenuItem.ID_GROUP)
        		myActivity.showFragmentByID(MenuItem.ID_NOTFOUND);
        	else
        		myActivity.showFragmentByID(id);
    	}
    	else
    		myActivity.showFragmentByID(MenuItem.ID_NOTFOUND);
    }
}
