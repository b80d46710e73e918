/*
 * Pairs a required company name with an optional photo and tagline.
 */
package app.merchant2

class CompanyInfo(val company: String, val photo: AccountPhoto?, val tagline: String?)
