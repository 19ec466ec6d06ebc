/*
 * Lets the user type a word, pick one of three languages and see matching dictionary entries in a
 * RecyclerView. onCreate binds the views, fills the spinner and registers the activity as the
 * search button's listener. onClick routes that button to performSearch, which builds a
 * DictionaryLookup, passes it the lowercased language name and, when there are results, installs a
 * fresh DictionaryAdapter; otherwise it shows a toast.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridedex.keyboard.stylish.emoji.theme.background.adapters.DictionaryAdapter;
import com.bridedex.keyboard.stylish.emoji.theme.background.dictionary.DictionaryLookup;

import java.util.ArrayList;

public class DictionaryActivity extends AppCompatActivity implements View.OnClickListener
{

    EditText searchText;
    Spinner spinner;
    /**
     * Spinner positions index into this list, so performSearch turns the selected position back
     * into a language name through it; its order must match the spinner adapter.
     */
    ArrayList<String> languages;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    ArrayList<String> results;

    private void hideKeyboard()
    {
        // Only hide the keyboard if a view has focus:
        View view = this.getCurrentFocus();
        if (view != null)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 requests no special hide behaviour; the window token comes from whichever
            // view currently holds focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void performSearch()
    {
        String textToSearch = searchText.getText().toString();
        // Only a completely empty field is rejected with the hint toast; text made only of spaces
        // still goes to the lookup.
        if (!textToSearch.equals(""))
        {
            DictionaryLookup lookup = new DictionaryLookup(this);
            // The display name is lowercased for both the lookup and the adapter, so "Farsi" is
            // passed on as "farsi".
            String language = languages.get(spinner.getSelectedItemPosition());
            results = lookup.search(textToSearch, language.toLowerCase());
            if (results.size() > 0)
            {
                // Each successful search builds a new adapter, so earlier results are replaced
                // rather than appended.
                adapter = new DictionaryAdapter(results, this, language.toLowerCase());
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // The keyboard is hidden only after results are shown; on the no-result path it
                // stays open.
                hideKeyboard();
            } else
            {
                Toast.makeText(this, getString(R.string.no_result), Toast.LENGTH_LONG).show();
            }
        } else
        {
            Toast.makeText(this, getString(R.string.search_hint_toast), Toast.LENGTH_LONG).show();
        }

    }
    @Override
    public void onClick(View v)
    {
        // The activity is the click listener only for the search button, but the id check keeps
        // other views from starting a search.
        if (v.getId() == R.id.searchButton)
        {
            performSearch();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        spinner = findViewById(R.id.spinner);
        searchText = findViewById(R.id.searchText);
        Button searchButton = findViewById(R.id.searchButton);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        searchButton.setOnClickListener(this);
        languages = new ArrayList<>();
        languages.add("English");
        languages.add("Farsi");
        languages.add("Pashto");
        // Uses the platform dropdown item layout, with the languages list as its backing data.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, languages);
        spinner.setAdapter(arrayAdapter);
    }
}
