/*
 * Holds integer resource ids for string resources; each field is a plain static int that code
 * passes to resource lookups such as getString.
 */
package com.alvelor.muslimdatetime;

public final class R$string {
  /**
   * The twelve fields without the sp_ prefix are named after the Hijri months; all fields sort by
   * name, so month and sp_ entries interleave.
   */
  public static int dzulhizah = 2131886393;

  public static int dzulqaidah = 2131886394;

  public static int jumadil_akhir = 2131886451;

  public static int jumadil_awal = 2131886452;

  public static int muharram = 2131886596;

  public static int rabiul_akhir = 2131886972;

  public static int rabiul_awal = 2131886973;

  public static int rajab = 2131886974;

  public static int ramadhan = 2131886977;

  public static int safar = 2131887002;

  /**
   * The twelve sp_ fields run from here to sp_tasyriq, and each holds the id of one string just
   * like the month fields.
   */
  public static int sp_arafa = 2131887018;

  public static int sp_asyuro = 2131887019;

  public static int sp_eid_adha = 2131887020;

  public static int sp_eid_fitri = 2131887021;

  public static int sp_lailatul_miraj = 2131887022;

  public static int sp_lailatul_qadr = 2131887023;

  public static int sp_lailatul_raghaib = 2131887024;

  public static int sp_maulid_nabi = 2131887025;

  public static int sp_new_year = 2131887026;

  public static int sp_nisfu_syaban = 2131887027;

  public static int sp_start_of_holy_month = 2131887028;

  public static int sp_tasyriq = 2131887029;

  public static int syaban = 2131887046;

  public static int syawal = 2131887047;
}
