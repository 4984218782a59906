/*
 * Models one contact entry: its mail, phone and image lists, map coordinates, address and web
 * text. Entries, and their mails and phones, each sort ascending by their order field, so sorted
 * lists follow that ranking.
 */
package com.alletia.mobappi.datamanager.model

data class AboutContactItem(
        val arrayMail : List<Mail>,
        val arrayPhone: List<Phone>,
        val arrayImg: List<Img>,
        val id : Int,
        val lat : Double,
        val lon : Double,
        val order : Int,
        val strAddress : String,
        val strCP : String,
        val strCity : String,
        val strExtraTitle : String,
        val strHtmlDesc : String,
        val strHtmlExtra : String,
        val strTitle : String,
        val strWebDesc : String,
        val strWebTitle : String,
        val strWebUrl : String
) : Comparable<AboutContactItem> {
    /**
     * Subtraction gives a negative result when this order is lower, so order 1 sorts before order
     * 3 (1 - 3 = -2).
     */
    override fun compareTo(other: AboutContactItem): Int {
        return order - other.order
    }

    /**
     * As an inner class, each Mail holds a reference to an enclosing AboutContactItem and can only
     * be built from one.
     */
    inner class Mail(
            val order: Int,
            val strMail: String,
            val strTitle: String
    ): Comparable<Mail> {
        override fun compareTo(other: Mail): Int {
            return order - other.order
        }
    }

    inner class Phone(
            val order: Int,
            val strPhone: String,
            val strTitle: String
    ): Comparable<Phone> {
        override fun compareTo(other: Phone): Int {
            return order - other.order
        }
    }

    /**
     * Unlike Mail and Phone, Img is not Comparable and has no ordering of its own.
     */
    inner class Img(
            val strUrlThumb: String,
            val strUrlImg: String
    )
}
