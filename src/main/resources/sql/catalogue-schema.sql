-- The ad catalogue: the tables and columns that the SQL DAOs read and write.
CREATE TABLE IF NOT EXISTS brand (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    brand_name VARCHAR(255) NOT NULL,
    date_created DATE NOT NULL
);

CREATE TABLE IF NOT EXISTS product (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS sector (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS campaign (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    campaign_name VARCHAR(255) NOT NULL,
    brand_id BIGINT NOT NULL,
    unit_title VARCHAR(255),
    product_id BIGINT NOT NULL,
    sector_id BIGINT NOT NULL,
    date_created DATE NOT NULL
);

CREATE TABLE IF NOT EXISTS media_file (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS advertiser (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS creative (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    description TEXT,
    campaign_id BIGINT NOT NULL,
    status INT NOT NULL,
    ad_type INT NOT NULL,
    created_date INT NOT NULL,
    expired_date INT NOT NULL,
    skip_offset INT NOT NULL,
    duration INT NOT NULL,
    click_through VARCHAR(2048),
    media_id BIGINT NOT NULL,
    advertiser_id BIGINT NOT NULL,
    is3rdAd INT NOT NULL,
    vast_3rd_url VARCHAR(2048)
);
