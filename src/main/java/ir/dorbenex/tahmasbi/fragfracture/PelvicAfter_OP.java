package ir.dorbenex.tahmasbi.fragfracture;

import android.content.Intent;
import android.view.View;

/**
 * The after-surgery page of the pelvic fracture topics, with a button to the exercise warnings.
 */
public class PelvicAfter_OP extends PelvicReception {

    /**
     * These are set in the constructor, so PelvicReception.onCreate reads them, and the layout
     * must hold appBar and txt_lay.
     */
    public PelvicAfter_OP() {
        header = "مراقبت پس از جراحی";
        txtFile = "frag_txt/pelvic_after_op.txt";
        layout = R.layout.pelvic_after_op;
    }

    public void openSurgVarzeshGeneral(View v) {
        startActivity(new Intent(getApplicationContext(), PelvicSurgVarzeshGeneral.class));
        finish();
    }
}
