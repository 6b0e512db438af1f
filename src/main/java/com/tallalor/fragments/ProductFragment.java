/*
 * Lists products for one place picked from a spinner and lets a logged-in user edit a product's
 * price. The type argument decides whether the spinner lists cities or mills from AppSingleton,
 * and which of the two getProduct parameters carries the selected id. Choosing a spinner item
 * loads products. Tapping a row's edit icon records currentProduct and opens a login dialog. After
 * a successful login, a price dialog opens prefilled with the product's excerpt HTML. A successful
 * save reloads the list for currentIndex. Build with newInstance: onCreate must have set mType
 * before onCreateView, because several methods call mType.equals.
 */
package com.tallalor.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalor.R;
import com.tallalor.adapters.ArraySpinnerAdapter;
import com.tallalor.adapters.ProductAdapter;
import com.tallalor.interfaces.ClickListner;
import com.tallalor.model.Product;
import com.tallalor.model.city.City;
import com.tallalor.model.user.User;
import com.tallalor.network.API;
import com.tallalor.utils.AppSingleton;
import com.tallalor.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ProductFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProductFragment extends Fragment implements AdapterView.OnItemSelectedListener , ClickListner {
    /**
     * Argument key under which newInstance stores the type.
     */
    private static final String ARG_PARAM1 = "type";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Spinner position last selected; the reload after a successful price update uses it.
     */
    private int currentIndex = 0;
    private RecyclerView recyclerView;
    private TextView noProduct;
    private Spinner spinner;
    private TextView select;
    private ProductAdapter adapter;
    /**
     * Replaced by each response body, and a new adapter is built around it.
     */
    private List<Product> products;
    /**
     * Set by getCityName; its order matches the spinner entries, so a spinner position indexes it
     * directly.
     */
    List<City> cities;
    RelativeLayout loader;
    String mType;
    /**
     * Product whose edit icon was tapped last; the login callback reads it to open the price
     * dialog.
     */
    Product currentProduct;

    public ProductFragment() {
        // Required empty public constructor
    }


    /**
     * Any type other than Constant.MANDI_TYPE is treated as the mill mode everywhere in this
     * fragment.
     */
    public static ProductFragment newInstance(String type) {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onCreateView, so each new view starts with an empty list for its initial
     * adapter.
     */
    private void init() {
        products = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mType stays null.
        if (getArguments() != null) {
            mType = getArguments().getString(ARG_PARAM1);

        }
    }

    /**
     * Exactly one of the two parameters receives the selected id and the other is left empty. The
     * list held by the current adapter is emptied before the request is sent.
     */
    private void getProduct(String cityName, String mill) {
        products.removeAll(products);
        loader.setVisibility(View.VISIBLE);
        noProduct.setVisibility(View.GONE);
        API.apiServices().getProduct(cityName, mill).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                // An error status yields a null body.
                products = response.body();
                if (products == null || products.size() == 0)
                    noProduct.setVisibility(View.VISIBLE);
                // A null body is swapped for an empty list so the adapter and onClick always have
                // a list to read.
                if (products == null)
                    products = new ArrayList<>();
                loader.setVisibility(View.GONE);
                // A fresh adapter is attached for each result instead of notifying the old one.
                adapter = new ProductAdapter(ProductFragment.this,getActivity(), products);
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                // On failure the existing adapter stays, backed by the list that was emptied when
                // the request started.
                loader.setVisibility(View.GONE);
                noProduct.setVisibility(View.VISIBLE);


            }
        });

    }

    /**
     * The text is HTML, converted to styled text for editing. On save it is converted back with
     * Html.toHtml, so the markup sent is whatever toHtml produces, not the original markup.
     */
    private void editPrice(int id, String text) {
        View editDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.price_layout, null);
        AlertDialog editDialog = new AlertDialog.Builder(getActivity()).create();
        editDialog.setView(editDialogView);
        EditText ed = editDialogView.findViewById(R.id.price);
        RelativeLayout loader = editDialogView.findViewById(R.id.loader);
        // The dialog's own loader is hidden until a save is in progress.
        loader.setVisibility(View.GONE);

        // The flagged fromHtml overload exists only from API 24; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ed.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {

            ed.setText(Html.fromHtml(text));
        }

        editDialogView.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("HTML",ed.getText().toString());
                String htmlString = Html.toHtml(new SpannableString(ed.getText()));
                // The loader and dialog are passed along so the request callback can hide the
                // spinner and close the dialog.
                updateProduct(loader, editDialog, id, htmlString);
            }
        });
        editDialog.show();
    }

    private void loginView() {
        View loginDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.login_layout, null);
        AlertDialog loginDialog = new AlertDialog.Builder(getActivity()).create();
        loginDialog.setView(loginDialogView);
        EditText userName = loginDialogView.findViewById(R.id.user_name);
        EditText password = loginDialogView.findViewById(R.id.password);
        RelativeLayout loader = loginDialogView.findViewById(R.id.loader);
        loader.setVisibility(View.GONE);

        loginDialogView.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = userName.getText().toString().trim();
                String userpassword = password.getText().toString().trim();
                // The fields are trimmed first, so input made only of spaces counts as empty and
                // no request is sent.
                if (username.isEmpty() || userpassword.isEmpty())
                    Toast.makeText(getActivity(), "Please Enter user name and password", Toast.LENGTH_SHORT).show();
                else {
                    loader.setVisibility(View.VISIBLE);
                    // Hides the soft keyboard while the login request runs.
                    AppSingleton.hideKeyboardFrom(getContext(), v);
                    loginUser(loader, loginDialog, username, userpassword);
                }
            }
        });
        loginDialog.show();
    }

    private void updateProduct(RelativeLayout loader, AlertDialog dialog, int id, String price) {
        loader.setVisibility(View.VISIBLE);
        API.apiServices().updateProduct(String.valueOf(id), price).enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                // An error status, such as refused credentials, keeps the dialog open like a
                // failure does.
                if (!response.isSuccessful()) {
                    loader.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Price not saved.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is dismissed only after a successful status.
                dialog.dismiss();
                loader.setVisibility(View.GONE);
                // Reloads with the same branch as onItemSelected, using the remembered
                // currentIndex.
                if (mType.equals(Constant.MANDI_TYPE)) {
                    getProduct(String.valueOf(cities.get(currentIndex).getId()), "");
                } else {
                    getProduct("", String.valueOf(cities.get(currentIndex).getId()));
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                loader.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Something went wrong.Please Check your internet.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loginUser(RelativeLayout loader, AlertDialog dialog, String username, String password) {
        loader.setVisibility(View.VISIBLE);
        API.apiServices().login(username, password).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User user = response.body();
                loader.setVisibility(View.GONE);
                // Success requires a body whose code equals "rest_user_login_success"; any other
                // body shows the server's message.
                if (user != null && user.getCode().equals("rest_user_login_success")) {
                    dialog.dismiss();
                    // The credentials are stored in AppSingleton, and the price dialog opens, only
                    // when an edit tap is pending.
                    if (currentProduct != null){

                        AppSingleton.getInstance().setUserName(username);
                        AppSingleton.getInstance().setPassword(password);
                        editPrice(currentProduct.getId(), currentProduct.getExcerpt().getRendered());
                    }
                    Toast.makeText(getActivity(), user.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (user != null) {
                    Toast.makeText(getActivity(), user.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // A null body, as returned for an error status, is reported as wrong
                    // credentials.
                    Toast.makeText(getActivity(), "Wrong Password and user name.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                loader.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Something went wrong.Please Check your internet.", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Has the side effect of setting cities. Any exception inside the loop, including a null list
     * from AppSingleton, is caught and the names gathered so far are returned, possibly none.
     */
    private List<String> getCityName() {
        if (mType.equals(Constant.MANDI_TYPE)) {
            cities = AppSingleton.getInstance().getCity();
        } else {
            cities = AppSingleton.getInstance().getMills();
        }
        List<String> name = new ArrayList<>();
        try {
            for (int i = 0; i < cities.size(); i++) {
                name.add(cities.get(i).getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        init();
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        TextView textView = view.findViewById(R.id.title);
        textView.setText("Product");
        select = view.findViewById(R.id.selection);
        noProduct = view.findViewById(R.id.no_found);
        // The prompt text follows the same type split as the data source.
        if (mType.equals(Constant.MANDI_TYPE)) {
            select.setText(getString(R.string.select_city));
        } else {
            select.setText(getString(R.string.select_mill));

        }
        ImageView imageView = view.findViewById(R.id.back_arrow);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        recyclerView = view.findViewById(R.id.recycle_view);
        spinner = view.findViewById(R.id.spinner);
        loader = view.findViewById(R.id.loader);
        // getCityName also sets cities, which is the list backing the spinner.
        ArraySpinnerAdapter ad = new ArraySpinnerAdapter(getActivity(), R.layout.spinner_item, getCityName());
        spinner.setAdapter(ad);
        // The spinner reports its initial selection once laid out, so the first product load needs
        // no user tap when the list is not empty.
        spinner.setOnItemSelectedListener(this);
        // A span count of 1 lays the products out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        // An adapter over the empty list is attached so the RecyclerView has one before the first
        // response arrives.
        adapter = new ProductAdapter(this,getActivity(), products);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Remembered so a later price update can reload the same place.
        currentIndex = i;
        if (mType.equals(Constant.MANDI_TYPE)) {
            getProduct(String.valueOf(cities.get(i).getId()), "");
        } else {
            getProduct("", String.valueOf(cities.get(i).getId()));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(int position) {
        // The position comes from the adapter built over this same products list, so it indexes it
        // directly.
        currentProduct = products.get(position);
        loginView();
    }
}
