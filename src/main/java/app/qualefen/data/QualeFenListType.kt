package app.qualefen.data

import app.reflect.typetoken.TypeToken

/**
 * Subclassing fixes List<QualeFenRaw> as a superclass type argument, which stays readable at
 * runtime despite erasure.
 */
class QualeFenListType : TypeToken<List<QualeFenRaw>>()
