package C;

import com.prinevex.krasoft.amessageforyou.MainActivity;

/**
 * Runnable posted to the UI thread once ads initialisation is done (kind 15: MainActivity loads its
 * banner).
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        ((MainActivity) this.target).reloadContainer();
    }
}
