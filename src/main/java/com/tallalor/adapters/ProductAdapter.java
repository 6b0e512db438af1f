/*
 * Binds a list of products to RecyclerView rows. Each row shows the title as text, the rendered
 * excerpt as HTML in a WebView and the featured image loaded by Glide. A tap on the row's edit
 * icon hands the row position back to the ClickListner given at construction. The list is read at
 * bind time, so the caller decides what each position means.
 */
package com.tallalor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tallalor.R;
import com.tallalor.interfaces.ClickListner;
import com.tallalor.model.Product;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    /**
     * The reference passed in is kept rather than copied, so positions reported to the listener
     * index the caller's own list.
     */
    private List<Product> productList;
    Context context;
    ClickListner listner;

    public ProductAdapter(ClickListner listner, Context context, List<Product> productList) {
        this.productList = productList;
        this.context = context;
        this.listner = listner;

    }


    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_row, parent, false);
        return new ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        holder.textView.setText(productList.get(position).getTitle().getRendered());
        // Loads the excerpt markup as an HTML string with an empty base URL, so the excerpt is
        // displayed rather than escaped as plain text.
        holder.webView.loadDataWithBaseURL("", productList.get(position).getExcerpt().getRendered(),
                "text/html", "UTF-8", "");
        // The placeholder drawable shows until the download finishes, and centerCrop fills the
        // view while keeping the aspect ratio.
        Glide.with(context).load(productList.get(position).getBetterFeaturedImage().getSourceUrl()).
                centerCrop().placeholder(context.getDrawable(R.drawable.image_black))
                .into(holder.imageView);
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound; the listener uses it to
                // index the same product list.
                listner.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView,edit;
        WebView webView;
        ProgressBar progressBar;

        public ProductViewHolder(View itemView) {
            super(itemView);


            textView = itemView.findViewById(R.id.name);
            webView = itemView.findViewById(R.id.rates);
            // Scripting and automatic window opening are turned off once per holder, and the
            // setting carries over as rows are recycled.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            imageView = itemView.findViewById(R.id.image_view);
            edit = itemView.findViewById(R.id.edit);
            progressBar = itemView.findViewById(R.id.progress);


        }

    }
}
