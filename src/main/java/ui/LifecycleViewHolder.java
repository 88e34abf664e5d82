package ui;

import android.view.View;

import androidx.lifecycle.m_2;
import androidx.lifecycle.t_2;
import androidx.lifecycle.u_2;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LifecycleViewHolder extends RecyclerView.d0_2 implements t_2 {
    @Override
    public m_2 b() {
        return lifecycleRegistry;
    }

    /**
     * Field initializers run before the constructor body, so the registry exists when o() is
     * called.
     */
    private final u_2 lifecycleRegistry = new u_2(this);

    public LifecycleViewHolder(View itemView) {
        super(itemView);
        lifecycleRegistry.o(m_2.c_2.INITIALIZED);
    }
}
