/*
 * Constructing it registers the app module's mapper, so the merged mapper answers every layout
 * lookup from that one table.
 */
package android.databinding;

/**
 * The mapper DataBindingUtil uses, as the data-binding compiler would leave it: it merges the
 * mappers of the app's modules, here the one app module.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alnero.meater_app.DataBinderMapperImpl());
  }
}
