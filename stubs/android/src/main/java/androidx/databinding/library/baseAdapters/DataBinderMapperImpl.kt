// A stand-in written for this project for the data-binding base adapters' mapper
// (androidx.databinding.library.baseAdapters), because that library is not served. It binds no layouts.
package androidx.databinding.library.baseAdapters

import androidx.databinding.DataBinderMapper

class DataBinderMapperImpl : DataBinderMapper()
