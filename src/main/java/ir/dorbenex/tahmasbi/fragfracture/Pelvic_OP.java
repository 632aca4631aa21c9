package ir.dorbenex.tahmasbi.fragfracture;

/**
 * The surgery page of the pelvic fracture topics.
 */
public class Pelvic_OP extends PelvicReception {

    /**
     * Keeps the inherited general_layout, so only the header and the text change.
     */
    public Pelvic_OP() {
        header = "جراحی شکستگی لگن";
        txtFile = "frag_txt/pelvic_op.txt";
    }
}
