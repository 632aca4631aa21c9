package ir.dorbenex.tahmasbi.fragfracture;

/**
 * Physician-visit reminder: ReminderLabra's date, time, repeat, days-before and note, under its
 * own title from the manifest.
 */
public class ReminderPh extends ReminderLabra {
}
