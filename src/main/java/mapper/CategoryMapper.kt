package mapper

import app.category.CategoryDB
import app.category2.Category

/**
 * A stored category row back to the model, field for field as CategoryRepository saves it.
 */
fun CategoryDB.toCategory() = Category(
    id = id, accountId = accountId, banner = banner, code = code,
    createdAt = createdAt, updatedAt = updatedAt, createdAtRaw = createdAtRaw, updatedAtRaw = updatedAtRaw,
    description = description, seq = seq, name = name, status = status, thumbnail = thumbnail,
    withProductCategories = withProductCategories
)
